/*
 * Sends Trio queries through QueryFactory over a MindRpc context that MrpcServiceManager creates,
 * against the back end started before each test. start attaches counter functions to a query's
 * response and error signals, so mResponses and mErrors record how often each signal fired. await
 * pumps the main looper, optionally moving its clock, while socket threads deliver replies. The
 * tests cover a normal search answer, an error answer, and a local server socket that never
 * replies, which must end in a timeout error.
 */
package com.torvatro.core.trio.mindrpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.querypatterns.QueryStatus;
import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.UiDestinationInstanceSearch;
import com.torvatro.core.trio.Offer;
import com.torvatro.core.trio.OfferList;
import com.torvatro.core.trio.OfferSearch;
import com.torvatro.core.trio.TrioError;
import com.torvatro.uimodels.common.MindConfigs;
import com.torvatro.uimodels.net.MrpcServiceManager;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

import haxe.lang.Function;
import haxe.root.Array;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.QueryRequest;

/**
 * Queries made by the app's QueryFactory go over the app's MindRpc context (made by its
 * MrpcServiceManager) to the back-end stand-in: the answer comes back as the Trio object of its
 * type, an error answer fires the error signal, and a request nobody answers ends in a timeout.
 */
@RunWith(RobolectricTestRunner.class)
public class MindRpcQueryTest {

    /**
     * Single-element arrays let the anonymous counter functions increment the count. JUnit makes a
     * new instance for each test, so both counts start at zero every time.
     */
    private final int[] mResponses = {0};
    private final int[] mErrors = {0};

    @Before
    public void startAppAndBackend() throws Exception {
        Backends.start();
        AppHost.settle();
    }

    /**
     * The tests discard the returned context and rely on its creation alone.
     */
    private static MindRpcContext connect(String host, int port) {
        return MrpcServiceManager.getInstance().createSAMLContextWithConfig(null, MindConfigs.getMindConfig(host, port));
    }

    private IQueryQuestionAnswer start(QueryRequest request, MindRpcChannel channel) {
        IQueryQuestionAnswer query = QueryFactory.get_factory().createQuestionAnswer(request, "MindRpcQueryTest", null, channel);
        // The signals are hooked before start, so even an immediate reply is counted.
        query.get_responseSignal().add(counter(mResponses), null);
        query.get_errorSignal().add(counter(mErrors), null);
        query.start(null, null);
        return query;
    }

    /**
     * Function(0, 0) is a no-argument callback, and each call adds one to count[0].
     */
    private static Function counter(final int[] count) {
        return new Function(0, 0) {
            @Override
            public Object __hx_invoke0_o() {
                count[0]++;
                return null;
            }
        };
    }

    /** Lets the main looper run what the socket threads post, moving its clock only if asked. */
    private static void await(IQueryQuestionAnswer query, Duration clockStep) throws InterruptedException {
        // Gives up after ten seconds of wall time, leaving the caller's status assertions to
        // report the failure.
        long deadline = System.currentTimeMillis() + 10000;
        while (!query.get_isReady() && System.currentTimeMillis() < deadline) {
            if (clockStep == null) {
                // With no step, only work that is already due runs and the virtual clock stays
                // put. With a step, queued timers such as a query timeout can come due.
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(clockStep);
            }
            // Sleeping between looper passes lets the socket threads make progress.
            Thread.sleep(20);
        }
    }

    @Test
    public void searchComesBackAsTheTrioObjectsOfItsType() throws Exception {
        connect(MindConfigs.getSettingsHost(), MindConfigs.getSettingsPort());
        OfferSearch search = OfferSearch.create();
        // A search on one station with field 365 set to 2. The assertions expect exactly two
        // offers back, in this order.
        search.setField(166, Id.create("id:st.102"));
        search.setField(365, 2);

        IQueryQuestionAnswer query = start(search, MindRpcChannel.STANDARD_REMOTE_QUERY);
        await(query, null);

        // A FINAL status together with exactly one response signal marks a completed answer. The
        // offers are read from the OfferList by field id.
        assertEquals(QueryStatus.FINAL, query.get_status());
        assertEquals(1, mResponses[0]);
        assertTrue(query.get_response() instanceof OfferList);
        Array<?> offers = (Array<?>) ((OfferList) query.get_response()).getField(1266);
        assertEquals(2, offers.length);
        assertTrue(offers.__get(0) instanceof Offer);
        assertEquals("Match of the Week", ((Offer) offers.__get(0)).getField(247));
        assertEquals("Sports Talk", ((Offer) offers.__get(1)).getField(247));
    }

    @Test
    public void unknownRequestTypeReachesTheErrorSignal() throws Exception {
        connect(MindConfigs.getSettingsHost(), MindConfigs.getSettingsPort());

        // The back end rejects this request type. The reply arrives as a TrioError in get_response
        // with code BAD_ARGUMENT, and only the error signal fires.
        IQueryQuestionAnswer query = start(UiDestinationInstanceSearch.create(), MindRpcChannel.STANDARD_REMOTE_QUERY);
        await(query, null);

        assertEquals(QueryStatus.ERROR, query.get_status());
        assertEquals(0, mResponses[0]);
        assertEquals(1, mErrors[0]);
        assertEquals(ErrorCode.BAD_ARGUMENT, ((TrioError) query.get_response()).get_code());
    }

    @Test
    public void requestNobodyAnswersEndsAfterItsTimeout() throws Exception {
        // Port 0 picks a free loopback port. With a backlog of 1 and no accept call, the socket
        // can be reached but never replies.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            connect(MindConfigs.getSettingsHost(), silent.getLocalPort());

            IQueryQuestionAnswer query = start(OfferSearch.create(),
                    new MindRpcChannel(Boolean.TRUE, 0, QueryTimeoutValue.ONE_SECOND, null, null));
            // 900 ms of virtual time is under the one-second timeout, so the query must still be
            // in progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
            assertEquals(QueryStatus.IN_PROGRESS, query.get_status());
            // Moving the clock 200 ms per pass carries it past one second. The query then ends in
            // ERROR, with SERVER_BUSY as the error code.
            await(query, Duration.ofMillis(200));

            assertEquals(QueryStatus.ERROR, query.get_status());
            assertEquals(1, mErrors[0]);
            assertEquals(ErrorCode.SERVER_BUSY, ((TrioError) query.get_response()).get_code());
        }
    }
}
