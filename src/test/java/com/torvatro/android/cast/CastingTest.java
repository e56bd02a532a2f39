package com.torvatro.android.cast;

import static com.torvatro.android.host.Views.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.eastlink.tivostream.R;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.torvatro.android.cast.ui.CastExpandedControllerActivity;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.screens.guide.GuideActivity;
import com.torvatro.android.screens.guide.GuidePages;
import com.torvatro.android.screens.videoplayer.PlayerPages;
import com.torvatro.android.screens.videoplayer.VideoPlayerActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Casting from the navigation screens: "Cast to" lists the Cast receivers the Cast framework
 * discovers; picking one starts the session the app's cast manager follows; tuning a channel in
 * the guide then casts it to the receiver, the mini player shows what plays there and opens the
 * expanded controller, whose cast button disconnects; the player's cast button then picks a
 * receiver again, and while casting opens the overlay, which shows the default poster for a
 * channel without one, and whose volume bar and Stop casting control the receiver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CastingTest {

    @Test
    public void aReceiverPickedFromCastToPlaysTheTunedChannel() throws Exception {
        // The receivers the Cast stand-in discovers.
        System.setProperty("cast.receivers", "cc-1=Living Room/Chromecast;cc-2=Bedroom/Chromecast Ultra");
        FragmentActivity home = (FragmentActivity) AppHost.home();

        // "Cast to" opens the chooser with the receivers; picking one starts a session.
        shadowOf(home).clickMenuItem(R.id.menu_item_cast);
        AppHost.settle();
        CastSession session = PlayerPages.pickReceiver(home, "castRouteChooser", "Bedroom");
        assertTrue(CastManager.getInstance(RuntimeEnvironment.getApplication()).isCastSessionConnected());

        // Tuning a channel in the guide now casts it.
        GuideActivity guide = GuidePages.tuneFirstChannel(home);
        RemoteMediaClient receiver = session.getRemoteMediaClient();
        await(() -> receiver.hasMediaSession() ? Boolean.TRUE : null);
        // The receiver plays the live session of the channel's station.
        assertTrue(receiver.isPlaying());
        String cast = String.valueOf(receiver.getMediaInfo().getCustomData());
        assertTrue(cast, cast.contains("\"streamingType\":\"IpLinear\"") && cast.contains("\"stationId\":\"id:st.101\""));

        // The mini player shows on the guide and opens the expanded controller.
        View expand = await(() -> {
            View button = guide.findViewById(R.id.expand_mini_player_button);
            return button != null && button.isShown() ? button : null;
        });
        expand.performClick();
        Intent opened = shadowOf(guide).getNextStartedActivity();
        assertEquals(CastExpandedControllerActivity.class.getName(), opened.getComponent().getClassName());
        Activity expanded = Robolectric.buildActivity(CastExpandedControllerActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Casting to Bedroom",
                ((TextView) expanded.findViewById(R.id.castExpandDeviceName)).getText().toString());

        // Its cast button disconnects: the session ends and the mini player hides.
        expanded.findViewById(R.id.castButtonImageView).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popupDisconnectBtn).performClick();
        await(() -> session.isConnected() || expand.isShown() ? null : Boolean.TRUE);

        // The player's cast button then opens the chooser again; Living Room plays the channel.
        GuideActivity again = GuidePages.tuneFirstChannel(home);
        VideoPlayerActivity player = PlayerPages.start(await(() -> shadowOf(again).peekNextStartedActivity())).get();
        player.findViewById(R.id.mediaRouteButton).performClick();
        CastSession livingRoomSession = PlayerPages.pickReceiver(player, "TivoMediaRouteButton", "Living Room");
        RemoteMediaClient livingRoom = livingRoomSession.getRemoteMediaClient();
        await(() -> livingRoom.hasMediaSession() ? Boolean.TRUE : null);
        cast = String.valueOf(livingRoom.getMediaInfo().getCustomData());
        assertTrue(cast, cast.contains("\"stationId\":\"id:st.101\""));

        // While it casts, the cast button opens the overlay naming the receiver and the channel;
        // its volume bar sets the receiver's volume, and Stop casting ends the session.
        player.findViewById(R.id.mediaRouteButton).performClick();
        DialogFragment overlay = await(() -> (DialogFragment) player.getSupportFragmentManager().findFragmentByTag("ChromecastOverlayDialog"));
        SeekBar volume = await(() -> {
            View bar = overlay.getView() == null ? null : overlay.getView().findViewById(R.id.volumeBar);
            return bar != null && bar.isShown() ? (SeekBar) bar : null;
        });
        String shown = AppHost.texts(overlay.getView(), new StringBuilder()).toString();
        assertTrue(shown, shown.contains("Living Room") && shown.contains("News Two"));
        // The live channel has no poster: its place shows the default picture under the
        // placeholder's text.
        TextView placeholder = overlay.getView().findViewById(R.id.posterPlaceholder);
        assertTrue(placeholder.isShown() && placeholder.getText().length() > 0);
        assertNotNull(((ImageView) overlay.getView().findViewById(R.id.castOverlayPosterImage)).getDrawable());
        assertEquals(20, volume.getProgress());
        Bundle progress = new Bundle();
        progress.putFloat(AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE, 15);
        volume.performAccessibilityAction(android.R.id.accessibilityActionSetProgress, progress);
        AppHost.settle();
        assertEquals(0.75, livingRoomSession.getVolume(), 0);
        overlay.getView().findViewById(R.id.castOverlayStopCastingButton).performClick();
        await(() -> livingRoomSession.isConnected() || overlay.isAdded() ? null : Boolean.TRUE);

        // The cast button then offers the receivers again.
        player.findViewById(R.id.mediaRouteButton).performClick();
        PlayerPages.pickReceiver(player, "TivoMediaRouteButton", "Bedroom");
    }
}
