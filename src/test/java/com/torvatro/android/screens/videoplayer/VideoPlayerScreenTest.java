package com.torvatro.android.screens.videoplayer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.android.widget.VideoPlayerControls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The video player opens as the launcher would start it, with its player controls inflated over
 * the video and the controls' bound views found.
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
}
