package com.torvatro.uimodels.model.vodbrowse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.shared.common.ModelError;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.ModelListener2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * VOD browse of the signed-in device: its VOD browse model asks the service for the device's
 * VOD entry point (uiElementSearch), then for the entry point's mix (mixSearch), and is ready
 * with the root folder list and the partner that serves it.
 */
@RunWith(RobolectricTestRunner.class)
public class VodBrowseModelTest {

    @Test
    public void theDevicesVodBrowseFindsItsEntryPointAndRootMix() throws Exception {
        Backends.start();
        // The sign-in starts the device's models: the entry point search may go out with it.
        int sent = Backends.mind.receivedTypes.size();
        AppHost.home();
        VodBrowseModel vod = CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal().getVodBrowseModel();
        assertNotNull("the signed-in device has no VOD browse model", vod);
        List<String> events = new ArrayList<>();
        vod.setListener(new ModelListener2() {
            @Override
            public void onModelStarted(boolean restarted) {
            }

            @Override
            public void onModelReady() {
                events.add("ready");
            }

            @Override
            public void onModelError(ModelError error) {
                events.add("error");
            }
        });
        vod.start();
        AppHost.await(() -> !events.isEmpty());

        assertEquals(List.of("ready"), events);
        List<String> types = AppHost.sentSince(sent);
        assertTrue(types.toString(), types.containsAll(List.of("uiElementSearch", "mixSearch")));
        assertNotNull(vod.getVodBrowseListModelForRootFolder());
        assertEquals("tivo:pt.5001", String.valueOf(vod.getIpVodPartnerId()));
    }
}
