/*
 * Exercises cloud-core operations against the back ends started by Backends.start. guideRows
 * builds a guide-rows operation over a fixed three-hour window, and answer runs any operation
 * through the app's QueryFactory, polling until a response exists. Token and Setup are the minimal
 * auth provider and setup listener that a CloudCoreContextImpl takes. Each test checks one step:
 * the raw request and what the context adds to it, parsing of a success answer, mapping of a 404
 * to ErrorResponse, and channel loading by JsonChannelData. Results are compared with the data the
 * HTTP back end itself holds.
 */
package com.torvatro.core.cloudcore;

import static com.torvatro.android.host.AppHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.torvatro.android.host.Backends;
import com.torvatro.core.cloudcore.openapi.guiderows.ContentType;
import com.torvatro.core.cloudcore.openapi.guiderows.GuideCell;
import com.torvatro.core.cloudcore.openapi.guiderows.GuideRows;
import com.torvatro.core.cloudcore.openapi.guiderows.GuideRowsGet;
import com.torvatro.core.cloudcore.openapi.previewsservice.OfferPreviewGet;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.platform.network.http.HttpRequest;
import com.torvatro.uimodels.model.channel.JsonChannelData;

import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Date;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AuthDataProvider;
import unnamed.CloudCoreContextImpl;
import unnamed.CloudCoreContextParams;
import unnamed.ErrorResponse;

/**
 * The rules of a cloud-core operation as the app runs it: the request the operation and its
 * context build, a 2xx answer parsed into the operation's object, a 4xx into ErrorResponse, and
 * the channel service's list fetched and parsed by JsonChannelData.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudCoreOperationTest {

    /**
     * The body id is passed both as an operation argument and as the context's body, so the BodyId
     * header assertion can compare against this constant.
     */
    static final String BODY = "tsn:A8F0000000000A1";

    // 2025-12-17T08:00:00Z, three hours of guide.
    static final double WINDOW_START = 1765958400000.0;
    /**
     * The window end lies three hours after the start, in milliseconds, the unit Date.fromTime
     * takes.
     */
    static final double WINDOW_END = WINDOW_START + 3 * 3600000.0;

    /**
     * The station ids become the comma-joined stationId query parameter that the first test
     * checks; the last argument to create is passed as null.
     */
    static GuideRowsGet guideRows(String... stationIds) {
        return GuideRowsGet.create(BODY, new Array<String>(stationIds), Date.fromTime(WINDOW_START), Date.fromTime(WINDOW_END), null);
    }

    /**
     * Runs the operation through the same factory path the app uses, then blocks in AppHost.await
     * until get_response is non-null. Either a parsed object or an ErrorResponse ends the wait, so
     * callers check the type.
     */
    static Object answer(unnamed.QueryRequest operation) throws InterruptedException {
        IQueryQuestionAnswer query = (IQueryQuestionAnswer) QueryFactory.get_factory().createQuestionAnswer(operation, "CloudCoreOperationTest", null, null);
        query.start(null, null);
        await(() -> query.get_response() != null);
        return query.get_response();
    }

    /**
     * Returns the same fixed token from both getters, and the request test expects it verbatim in
     * the Authorization header.
     */
    static class Token extends HxObject implements AuthDataProvider {
        @Override
        public String getAccessToken() {
            return "token-1";
        }

        @Override
        public String getAccessTokenForNextGen() {
            return "token-1";
        }
    }

    /**
     * done is set from the context's setup callback. The request test waits on it, so the request
     * is prepared only after setup has reported success.
     */
    static class Setup extends HxObject implements SetupListener {
        boolean done;

        @Override
        public void onContextSetupSuccess() {
            done = true;
        }
    }

    @Test
    public void requestHasTheOperationsPathQueryAndTheContextsEndpointAndHeaders() throws Exception {
        Backends.start();
        // Before the context touches it, the request holds only a relative path. Colons in the
        // station ids and times are percent-encoded as %3A, but the commas between ids are not.
        HttpRequest request = guideRows("id:st.101", "id:st.102").toHttpRequest();
        assertEquals("GET", request.requestMethod);
        assertEquals("/v1/guideRows?stationId=id%3Ast.101,id%3Ast.102"
                + "&windowStartTime=2025-12-17T08%3A00%3A00Z&windowEndTime=2025-12-17T11%3A00%3A00Z", request.requestUrl);

        Setup setup = new Setup();
        // Building the context starts setup, which finishes asynchronously.
        // prepareTaskRequestForSending then adds the scheme, host and port in front of the path,
        // along with the headers.
        CloudCoreContextImpl context = new CloudCoreContextImpl(CloudCoreContextParams.forGateway("guide-rows", BODY, setup), new Token());
        await(() -> setup.done);
        context.prepareTaskRequestForSending(null, request);

        // The host and port are the ones the SLS lookup gave for the gateway.
        assertEquals("https://" + Backends.http.getHost() + ":" + Backends.http.getPort() + "/v1/guideRows?stationId=id%3Ast.101,id%3Ast.102"
                + "&windowStartTime=2025-12-17T08%3A00%3A00Z&windowEndTime=2025-12-17T11%3A00%3A00Z", request.requestUrl);
        assertEquals("token-1", request.getHeader("Authorization"));
        assertEquals(BODY, request.getHeader("BodyId"));
        assertEquals("release", request.getHeader("ApplicationName"));
        // Origin-RequestId is checked only by shape: digits, a dash, digits, a dash, any text, a
        // dash, then digits.
        assertTrue(request.getHeader("Origin-RequestId").matches("\\d+-\\d+-.*-\\d+"));
        // A GET with no body must get no Content-Type header.
        assertEquals(null, request.getHeader("Content-Type"));
    }

    @Test
    public void successfulAnswerIsParsedIntoTheOperationsObject() throws Exception {
        Backends.start();
        // A one-station request, so exactly one row must come back.
        Object response = answer(guideRows("id:st.101"));

        assertTrue(String.valueOf(response), response instanceof GuideRows);
        GuideRows rows = (GuideRows) response;
        assertEquals(1, rows.guideRows.length);
        assertEquals("id:st.101", rows.guideRows.__get(0).stationId);
        GuideCell first = rows.guideRows.__get(0).guideCells.__get(0);
        // Picks the back end's first slot for the station whose start falls in the one-second
        // range at the window start (milliseconds divided by 1000). That is the program the first
        // cell must describe, and its start is scaled back to milliseconds for comparison.
        backend.HttpApi.Slot slot = Backends.http.slots("id:st.101", (long) (WINDOW_START / 1000), (long) (WINDOW_START / 1000) + 1).get(0);
        assertEquals(slot.program.get("title"), first.title);
        assertEquals(ContentType.valueOf((String) slot.program.get("contentType")), first.contentType);
        assertEquals(slot.start * 1000.0, first.startTime.getTime(), 0.0);
        assertEquals(slot.duration, first.duration);
    }

    @Test
    public void clientErrorAnswerBecomesAnErrorResponse() throws Exception {
        Backends.start();
        // The back end answers this offer id with 404. The query still completes, and its response
        // is an ErrorResponse carrying that status.
        Object response = answer(OfferPreviewGet.create("of:id:st.999:0", BODY));

        assertTrue(String.valueOf(response), response instanceof ErrorResponse);
        assertEquals(404, ((ErrorResponse) response).error.httpStatus);
    }

    @Test
    public void channelListIsFetchedAndParsedByJsonChannelData() throws Exception {
        Backends.start();
        // The constructor starts the fetch by itself, so the test only polls until mChannels is
        // non-empty; the second argument is passed as null.
        JsonChannelData data = new JsonChannelData(BODY, null);
        await(() -> data.mChannels != null && data.mChannels.length > 0);

        // The back end's own channel list is the expectation. Only the count and three fields of
        // the first entry are compared.
        java.util.List<Object> expected = (java.util.List<Object>) Backends.http.data.get("channels");
        assertEquals(expected.size(), data.mChannels.length);
        java.util.Map<String, Object> first = (java.util.Map<String, Object>) expected.get(0);
        assertEquals(first.get("stationId"), data.mChannels.__get(0).stationId);
        assertEquals(first.get("callSign"), data.mChannels.__get(0).callSign);
        assertEquals(first.get("channelNumber"), data.mChannels.__get(0).channelNumber);
    }
}
