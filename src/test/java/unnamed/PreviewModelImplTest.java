package unnamed;

import static com.torvatro.android.host.AppHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.torvatro.android.host.Backends;
import com.torvatro.core.cloudcore.openapi.previewsservice.BasePreview;
import com.torvatro.core.cloudcore.openapi.previewsservice.OfferPreview;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The guide's preview pane model asks the previews service for the preview of one offer. */
@RunWith(RobolectricTestRunner.class)
public class PreviewModelImplTest {

    @Test
    public void previewOfAnOfferComesFromThePreviewsService() throws Exception {
        Backends.start();
        long start = System.currentTimeMillis() / 1000L;
        // The window [start, start + 1) holds only the airing covering start, so get(0) is the
        // current one.
        backend.HttpApi.Slot slot = Backends.http.slots("id:st.101", start, start + 1).get(0);
        // Gives of:id:st.101:<slot.start>; the station is read back as everything between "of:"
        // and the last colon.
        String offerId = "of:id:st.101:" + slot.start;
        PreviewModelImpl model = new PreviewModelImpl(offerId);

        model.start();
        await(() -> model.mOfferPreviewGetQuestionAnswer.get_response() != null);

        Object response = model.mOfferPreviewGetQuestionAnswer.get_response();
        // The message shows what came back when it is not an OfferPreview.
        assertTrue(String.valueOf(response), response instanceof OfferPreview);
        assertEquals(offerId, ((OfferPreview) response).offerId);
        // The offer's preview holds the content's preview of the kind the offer's content is.
        BasePreview content = (BasePreview) ((OfferPreview) response).value;
        assertEquals(slot.program.get("title"), content.title);
        assertEquals(slot.duration, content.duration);
    }
}
