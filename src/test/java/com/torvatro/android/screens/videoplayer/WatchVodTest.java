package com.torvatro.android.screens.videoplayer;

import static com.torvatro.android.host.Views.await;
import static com.torvatro.android.host.Views.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.eastlink.tivostream.R;
import com.google.android.exoplayer2.Player;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.android.screens.content.ContentScreenActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Watching a VOD title: its What to Watch card on the home screen, Watch now, Watch from the
 * beginning opens the player on the stream address the service's session create gave for the
 * title's offer; its preview plays from the URL of the offer's asset.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class WatchVodTest {

    @Test
    public void watchFromBeginningPlaysTheOffersSessionStream() throws Exception {
        Player exo = watch(R.string.ACTION_OVERLAY_WATCH_FROM_BEGINNING);
        assertTrue(Backends.mind.receivedTypes.contains("streamingSessionCreate"));
        assertEquals("http://vod.localhost/of.vod.7001/index.m3u8", exo.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(exo.getPlayWhenReady());
    }

    /** The title's preview plays from the URL of the offer's asset, with no session to create. */
    @Test
    public void thePreviewPlaysFromItsAssetsUrl() throws Exception {
        Backends.start();
        int before = Collections.frequency(Backends.mind.receivedTypes, "streamingSessionCreate");
        Player exo = watch(R.string.ACTION_OVERLAY_WATCH_ON_DEVICE);
        assertEquals("http://vod.localhost/previews/of.vod.7001.m3u8", exo.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(before, Collections.frequency(Backends.mind.receivedTypes, "streamingSessionCreate"));
    }

    /**
     * Home, the title's What to Watch card, Watch now and the choice labelled so: the player
     * that opens, once its ExoPlayer exists.
     */
    private static Player watch(int choice) throws Exception {
        Activity home = AppHost.home();
        WatchRecordingTest.notCasting();
        View card = await(() -> findText(home.getWindow().getDecorView(), "Harbor Lights"));
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        AppHost.settle();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ContentScreenActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity content = (FragmentActivity) Robolectric.buildActivity(ContentScreenActivity.class, opened).setup().get();
        AppHost.settle();
        WatchRecordingTest.watchNow(content, choice);

        Intent open = await(() -> shadowOf(content).peekNextStartedActivity());
        assertEquals(VideoPlayerActivity.class.getName(), open.getComponent().getClassName());
        return PlayerPages.exoOf(PlayerPages.start(open).get());
    }
}
