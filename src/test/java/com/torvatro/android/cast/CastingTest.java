package com.torvatro.android.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.eastlink.tivostream.R;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.torvatro.android.cast.ui.CastExpandedControllerActivity;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.android.screens.StreamingSetupHandler;
import com.torvatro.android.screens.videoplayer.VideoPlayerActivity;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.Offer;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.chromecast.ChromecastPlayStartPosition;
import com.torvatro.uimodels.model.chromecast.ChromecastSessionDataModelImpl;
import com.torvatro.uimodels.stream.StreamingType;

import haxe.root.Array;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Casting from the player: the user picks a Chromecast on the route button (the Cast framework
 * starts a session), the app's CastManager sees it connect and loads the content on the receiver,
 * and the expanded controller shows the device and what plays there.
 */
@RunWith(RobolectricTestRunner.class)
public class CastingTest {

    @Test
    public void castSessionLoadsMediaAndTheExpandedControllerShowsIt() throws Exception {
        Backends.start();
        Activity player = AppHost.launch(VideoPlayerActivity.class.getName(), null);
        Context app = RuntimeEnvironment.getApplication();
        // Casting is offered to a signed-in user: the account's DVR is the current device.
        CoreImpl.getInstanceInternal().getDeviceManagerInternal()
                .setCurrentDevice(new Device2("tsn:A8F000000123", "Living room DVR", null, null, false));

        CastSession session = CastContext.getSharedInstance(app).getSessionManager()
                .startSession(new CastDevice("cc-1", "Living Room", "Chromecast", "1.56"));
        AppHost.settle();
        CastManager castManager = CastManager.getInstance(app);
        assertTrue(castManager.isCastSessionConnected());

        Offer offer = new Offer();
        offer.setField(247, "Evening News");
        offer.setField(287, new Array<Object>(new Object[]{12}));
        offer.setField(39, new Id("tivo:pt.3226"));
        // The watch action's cast model: once the service locations it needs are known, the
        // screen's streaming flow is told it is ready and has CastManager load it on the receiver.
        ChromecastSessionDataModelImpl content = new ChromecastSessionDataModelImpl(StreamingType.VOD,
                ChromecastPlayStartPosition.PLAY_FROM_BEGINNING, new StreamingSetupHandler((FragmentActivity) player), "", null);
        content.setOffer(offer);
        content.fetchSLSEndpointsAndNotifyReadyForCast();
        RemoteMediaClient receiver = session.getRemoteMediaClient();
        for (long end = System.currentTimeMillis() + 10000; !receiver.hasMediaSession() && System.currentTimeMillis() < end; ) {
            AppHost.settle();
            Thread.sleep(50);
        }
        assertTrue(receiver.isPlaying());

        Activity expanded = AppHost.launch(CastExpandedControllerActivity.class.getName(), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Casting to Living Room",
                ((TextView) expanded.findViewById(R.id.castExpandDeviceName)).getText().toString());
        assertEquals("Evening News",
                ((TextView) expanded.findViewById(R.id.castExpandProgramName)).getText().toString());
    }
}
