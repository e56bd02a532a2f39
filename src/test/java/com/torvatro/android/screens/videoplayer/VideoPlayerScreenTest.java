package com.torvatro.android.screens.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.eastlink.tivostream.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.android.screens.StreamingSetupHandler;
import com.torvatro.android.screens.guide.GuideActivity;
import com.torvatro.android.widget.VideoPlayerControls;
import com.torvatro.core.trio.Channel;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.trio.mindrpc.MindRpcContext;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.channel.ChannelRefresher;
import com.torvatro.uimodels.model.channel.ChannelSearchRunner;
import com.torvatro.uimodels.model.channel.ChannelSearchStarter;
import com.torvatro.uimodels.model.guide.GuideCategoryFilterType;
import com.torvatro.uimodels.model.guide.GuideChannelFilterType;
import com.torvatro.uimodels.stream.StreamingSessionManagerImpl;
import com.torvatro.uimodels.stream.StreamingSessionModel;
import com.torvatro.util.RootDetector;

import haxe.lang.Function;
import haxe.root.Array;

import kotlin.Unit;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The video player opens as the launcher would start it, with its player controls inflated over
 * the video and the controls' bound views found; and, opened for a channel as the guide's watch
 * action does it, it plays the channel's stream and its play/pause control pauses and resumes it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerScreenTest {

    @Test
    public void opensWithItsControls() throws Exception {
        Backends.start();
        Activity activity = AppHost.launch(VideoPlayerActivity.class.getName(), null);

        assertTrue(activity.findViewById(R.id.videoPlayerWidget) instanceof VideoPlayerControls);
        for (int id : new int[]{R.id.video_fragment_container, R.id.backButton, R.id.channelInfo,
                R.id.playPauseButton, R.id.skipBackwardButton, R.id.skipForwardButton,
                R.id.audioAndSubtitlesButton, R.id.mediaRouteButton, R.id.videoPlayerSeekBar}) {
            assertNotNull(activity.getResources().getResourceEntryName(id), activity.findViewById(id));
        }
    }

    @Test
    public void watchingAChannelPlaysItsStreamAndPlayPauseTogglesIt() throws Exception {
        Backends.start();
        AppHost.settle();
        // Signed in: the MindRpc context is up, the guide is shown and the account's DVR is the
        // current device.
        String bodyId = String.valueOf(Backends.mind.data.account.get("bodyId"));
        MindRpcContext context = Backends.openAccountContext();
        await(() -> context.get_isSetupComplete() ? Boolean.TRUE : null);
        FragmentActivity guide = (FragmentActivity) AppHost.launch(GuideActivity.class.getName(), null);
        CoreImpl.getInstanceInternal().getDeviceManagerInternal()
                .setCurrentDevice(new Device2(bodyId, "Living room DVR", null, null, false));

        // The guide's channel search gives the channel; its watch action opens a live TV session
        // that reports to the guide's streaming flow, which starts the player when it exists.
        final Object[] found = new Object[1];
        new ChannelSearchStarter(new Function(1, 0) {
            @Override
            public Object __hx_invoke1_o(double ignored, Object response) {
                found[0] = response;
                return null;
            }
        }, true, new ChannelSearchRunner("guide", GuideChannelFilterType.ALL_CHANNELS, GuideCategoryFilterType.ALL),
                new ChannelRefresher(Id.create(bodyId))).__hx_invoke0_o();
        Array<?> channels = (Array<?>) ((TrioObject) await(() -> found[0])).getField(196);
        Channel news = (Channel) channels.__get(0);
        StreamingSetupHandler flow = new StreamingSetupHandler(guide);
        StreamingSessionModel session = StreamingSessionManagerImpl.getStreamingSessionModel(news, null, null, flow, null, null, null, null);
        session.setStreamingFlowListener(flow);
        session.createStreamingSession();
        Intent open = await(() -> shadowOf(guide).peekNextStartedActivity());
        // The player's native crypto library is part of the device's app, not of this JVM: it
        // counts as loaded here (the root detection it guards still runs).
        RootDetector.INSTANCE.loadLibrary("tivoCrypt", () -> Unit.INSTANCE);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The player has the stand-in's stream of the channel's station, and plays it.
        Map<String, Object> station = Backends.mind.data.collections.get("station").get(0);
        String url = String.valueOf(((List<?>) station.get("uri")).get(0)).substring("iplinear:".length());
        PlayerViewFragment fragment = (PlayerViewFragment) player.getSupportFragmentManager().findFragmentByTag("PlayerViewFragment");
        Player exo = ((PlayerView) fragment.getPlayerView()).getPlayer();
        assertEquals(url, exo.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(exo.getPlayWhenReady());

        player.findViewById(R.id.playPauseButton).performClick();
        assertFalse(exo.getPlayWhenReady());
        player.findViewById(R.id.playPauseButton).performClick();
        assertTrue(exo.getPlayWhenReady());
    }

    /** Idles the main looper until value gives non-null (10 s at most). */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        T v = value.get();
        while (v == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            v = value.get();
        }
        assertNotNull(v);
        return v;
    }
}
