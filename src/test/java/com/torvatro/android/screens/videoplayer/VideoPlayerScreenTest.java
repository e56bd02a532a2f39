package com.torvatro.android.screens.videoplayer;

import static com.torvatro.android.host.Views.await;
import static com.torvatro.android.host.Views.find;
import static com.torvatro.android.host.Views.findText;
import static com.torvatro.android.host.Views.row;
import static com.torvatro.android.host.Views.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eastlink.tivostream.R;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.android.screens.guide.GuideActivity;
import com.torvatro.android.screens.guide.GuidePages;
import com.torvatro.android.widget.VideoPlayerControls;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Live TV from the guide: a long press on a channel of the guide tunes to it; the guide's
 * streaming flow opens the player with its controls, which plays the channel station's stream;
 * play/pause pauses and resumes it, the channel list over the video changes channel and keeps its
 * row spacing after the app goes to the background and back, a receiver picked on the cast button
 * plays the channel, and Back closes the player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class VideoPlayerScreenTest {

    @Test
    public void tuningAChannelFromTheGuidePlaysItsStream() throws Exception {
        // The channel's long press tunes: the live session reports to the guide's streaming flow,
        // which starts the player.
        GuideActivity guide = GuidePages.tuneFirstChannel(AppHost.home());
        Intent open = await(() -> shadowOf(guide).peekNextStartedActivity());
        assertEquals(VideoPlayerActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<VideoPlayerActivity> screen = PlayerPages.start(open);
        VideoPlayerActivity player = screen.get();
        assertTrue(player.findViewById(R.id.videoPlayerWidget) instanceof VideoPlayerControls);
        for (int id : new int[]{R.id.backButton, R.id.channelInfo, R.id.playPauseButton, R.id.mediaRouteButton, R.id.videoPlayerSeekBar}) {
            assertNotNull(player.getResources().getResourceEntryName(id), player.findViewById(id));
        }

        // The player has the stand-in's stream of the channel's station, and plays it.
        Player exo = PlayerPages.exoOf(player);
        assertEquals(streamOf("NEWS2"), exo.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(exo.getPlayWhenReady());
        player.findViewById(R.id.playPauseButton).performClick();
        assertFalse(exo.getPlayWhenReady());
        player.findViewById(R.id.playPauseButton).performClick();
        assertTrue(exo.getPlayWhenReady());

        // The channel control opens the channel list over the video; a channel there plays that
        // channel's station, and the channel control names it. A station without a stream address
        // is a streaming problem: after OK the channel playing stays, and the control names it.
        Backends.mind.data.find("station", "callSign", "MOVI7").remove("uri");
        String playing = "NEWS2";
        for (String callSign : new String[]{"SPRT4", "KIDS11", "MOVI7", "SPRT4"}) {
            player.findViewById(R.id.channelInfo).performClick();
            DialogFragment list = await(() -> (DialogFragment) player.getSupportFragmentManager().findFragmentByTag("channelListDialogFragment"));
            RecyclerView rows = await(() -> {
                RecyclerView found = list.getDialog() == null ? null : find(list.getDialog().getWindow().getDecorView(), RecyclerView.class);
                return found != null && found.getChildCount() > 1
                        && AppHost.texts(found, new StringBuilder()).toString().contains(callSign) ? found : null;
            });
            row(rows, callSign).performClick();
            if (callSign.equals("MOVI7")) {
                DialogFragment problem = await(() -> (DialogFragment) player.getSupportFragmentManager().findFragmentByTag("sessionFlowErrorDialog"));
                View shown = await(() -> problem.getDialog() == null ? null : problem.getDialog().getWindow().getDecorView());
                assertTrue(waitForTexts(shown, "Streaming problem").contains("Streaming problem"));
                findText(shown, "OK").performClick();
            } else {
                playing = callSign;
            }
            String stream = streamOf(playing);
            await(() -> exo.getCurrentMediaItem() != null && stream.equals(exo.getCurrentMediaItem().localConfiguration.uri.toString()) ? Boolean.TRUE : null);
            assertTrue(exo.getPlayWhenReady());
            String label = AppHost.texts(player.findViewById(R.id.channelInfo), new StringBuilder()).toString();
            assertTrue(label, label.contains(playing));
        }

        // The channel list keeps its row spacing when the app goes to the background and back.
        player.findViewById(R.id.channelInfo).performClick();
        DialogFragment list = await(() -> (DialogFragment) player.getSupportFragmentManager().findFragmentByTag("channelListDialogFragment"));
        RecyclerView rows = await(() -> {
            RecyclerView found = list.getDialog() == null ? null : find(list.getDialog().getWindow().getDecorView(), RecyclerView.class);
            return found != null && found.getChildCount() > 1 ? found : null;
        });
        int gap = rows.getChildAt(1).getTop() - rows.getChildAt(0).getBottom();
        screen.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> rows.getChildCount() > 1 && !rows.isLayoutRequested() ? Boolean.TRUE : null);
        assertEquals(gap, rows.getChildAt(1).getTop() - rows.getChildAt(0).getBottom());
        list.getDialog().findViewById(R.id.video_player_channels_list_back_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A receiver picked on the player's cast button plays the live channel.
        System.setProperty("cast.receivers", "cc-1=Living Room/Chromecast");
        player.findViewById(R.id.mediaRouteButton).performClick();
        RemoteMediaClient receiver = PlayerPages.pickReceiver(player, "TivoMediaRouteButton", "Living Room").getRemoteMediaClient();
        await(() -> receiver.hasMediaSession() ? Boolean.TRUE : null);
        String cast = String.valueOf(receiver.getMediaInfo().getCustomData());
        assertTrue(cast, cast.contains("\"stationId\":\"id:st.102\""));

        // Back releases the video and closes the player.
        player.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isFinishing());
        screen.pause().stop().destroy();
    }

    /** The stand-in's stream address of the station with the call sign. */
    private static String streamOf(String callSign) {
        for (Map<String, Object> station : Backends.mind.data.collections.get("station")) {
            if (callSign.equals(station.get("callSign"))) {
                return String.valueOf(((List<?>) station.get("uri")).get(0)).substring("iplinear:".length());
            }
        }
        throw new AssertionError(callSign);
    }
}
