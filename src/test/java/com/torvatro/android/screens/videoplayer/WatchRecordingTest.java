package com.torvatro.android.screens.videoplayer;

import static com.torvatro.android.host.Views.await;
import static com.torvatro.android.host.Views.find;
import static com.torvatro.android.host.Views.findText;
import static com.torvatro.android.host.Views.row;
import static com.torvatro.android.host.Views.waitFor;
import static com.torvatro.android.host.Views.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eastlink.tivostream.R;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.exoplayer2.Player;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.android.screens.content.ContentScreenActivity;
import com.torvatro.android.screens.content.infopane.ActionIconView;
import com.torvatro.android.screens.guide.GuidePages;
import com.torvatro.android.screens.myshows.MyShowsActivity;
import com.torvatro.uimodels.model.contentmodel.ActionType;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Watching a cloud recording: My Shows (from the home screen's navigation bar), the recording's
 * row, Watch now, Watch on device opens the player on the stream address the service's session
 * create gave for that recording, and on a device with picture-in-picture plays on in the small
 * window; a recording the service no longer knows ends in the streaming error message instead. A
 * show's folder lists its recordings, and the one picked there plays; the show opened from the
 * guide afterwards starts on all its episodes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class WatchRecordingTest {

    @Test
    public void watchOnDevicePlaysTheRecordingsSessionStream() throws Exception {
        FragmentActivity content = openRecording("Evening Desk");
        watchNow(content, R.string.ACTION_OVERLAY_WATCH_ON_DEVICE);

        Intent open = await(() -> shadowOf(content).peekNextStartedActivity());
        assertEquals(VideoPlayerActivity.class.getName(), open.getComponent().getClassName());
        // The device's provisioning info (the recording's network PVR configuration) came from
        // the service, and the session from its session create.
        assertTrue(Backends.mind.receivedTypes.contains("provisioningInfoSearch"));
        assertTrue(Backends.mind.receivedTypes.contains("streamingSessionCreate"));
        // The device has picture-in-picture.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        ActivityController<VideoPlayerActivity> screen = PlayerPages.start(open);
        VideoPlayerActivity player = screen.get();

        Player exo = PlayerPages.exoOf(player);
        assertEquals("http://npvr.localhost/rc.5001/index.m3u8", exo.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(exo.getPlayWhenReady());

        // Its picture-in-picture button puts the recording in the small window, where it plays on
        // while the full screen is paused behind it.
        View pip = player.findViewById(R.id.pictureInPictureButton);
        assertEquals(View.VISIBLE, pip.getVisibility());
        pip.performClick();
        assertTrue(player.isInPictureInPictureMode());
        screen.pause();
        assertTrue(exo.getPlayWhenReady());
    }

    @Test
    public void aRecordingTheServiceDoesNotKnowEndsInTheStreamingError() throws Exception {
        FragmentActivity content = openRecording("Evening Desk");
        // Deleted on another screen meanwhile: the service refuses its session.
        Map<String, Object> recording = Backends.mind.data.find("cloudRecording", "recordingId", "id:rc.5001");
        Backends.mind.data.collections.get("cloudRecording").remove(recording);
        try {
            watchNow(content, R.string.ACTION_OVERLAY_WATCH_ON_DEVICE);

            DialogFragment error = await(() -> (DialogFragment) content.getSupportFragmentManager().findFragmentByTag("sessionFlowErrorDialog"));
            String shown = await(() -> error.getDialog() == null ? null : AppHost.texts(error.getDialog().getWindow().getDecorView(), new StringBuilder()).toString());
            assertTrue(shown + Backends.mind.receivedTypes, shown.contains(content.getString(R.string.STREAMING_NOT_PERMITTED_RECORDING_NOT_FOUND_TITLE)));
            assertNull(shadowOf(content).peekNextStartedActivity());
            assertFalse(content.isFinishing());
        } finally {
            Backends.mind.data.collections.get("cloudRecording").add(recording);
        }
    }

    @Test
    public void aShowsFolderListsItsRecordingsAndPlaysThePickedOne() throws Exception {
        // Puzzle Friends: two recordings of the series' three episodes.
        FragmentActivity folder = openRecording("Puzzle Friends");
        RecyclerView recordings = folder.findViewById(R.id.stripView);
        String shown = waitForTexts(recordings, "The Missing Corner");
        assertEquals(shown, 2, recordings.getAdapter().getItemCount());
        recordings.scrollToPosition(1);
        waitForTexts(recordings, "Rainy Day Riddles");
        RecyclerView.Adapter<?> before = recordings.getAdapter();
        row(recordings, "S1 E2  Rainy Day Riddles").findViewById(R.id.swipeDraggedContent).performClick();
        // The info pane shows the recording picked; once the screen applied it, the folder still
        // lists its two recordings, and its filter shows all the show's episodes, then them again.
        waitForTexts(folder.getWindow().getDecorView(), "\nS1 E2\n");
        waitFor(() -> recordings.getAdapter() != before && recordings.getAdapter().getItemCount() > 0);
        assertEquals(2, recordings.getAdapter().getItemCount());
        Spinner filter = folder.findViewById(R.id.primaryFilter);
        filter.setSelection(0);
        waitFor(() -> recordings.getAdapter().getItemCount() == 3);
        filter.setSelection(1);
        waitFor(() -> recordings.getAdapter().getItemCount() == 2);
        watchNow(folder, R.string.ACTION_OVERLAY_WATCH_ON_DEVICE);

        Player exo = PlayerPages.exoOf(PlayerPages.start(await(() -> shadowOf(folder).peekNextStartedActivity())).get());
        assertEquals("http://npvr.localhost/rc.5004/index.m3u8", exo.getCurrentMediaItem().localConfiguration.uri.toString());

        // The show from the guide (KIDS11's schedule) starts on all its episodes, whatever its
        // folder showed.
        FragmentActivity show = GuidePages.openShowing(folder, 3, "Puzzle Friends");
        RecyclerView episodes = show.findViewById(R.id.stripView);
        waitFor(() -> episodes.getAdapter() != null && episodes.getAdapter().getItemCount() == 3,
                () -> episodes.getAdapter() == null ? "no list" : "" + episodes.getAdapter().getItemCount());
        String filterShown = AppHost.texts(show.findViewById(R.id.primaryFilter), new StringBuilder()).toString();
        assertTrue(filterShown, filterShown.contains(show.getString(R.string.EXPLORE_FILTER_EPISODES)));
    }

    /** Home, My Shows through the navigation bar, the row of the title: its content screen. */
    static FragmentActivity openRecording(String title) throws Exception {
        Activity home = AppHost.home();
        notCasting();
        Activity myShows = AppHost.navigate(home, MyShowsActivity.class);
        RecyclerView list = myShows.findViewById(R.id.myShowsList);
        View row = await(() -> findText(list, title));
        row.performClick();
        AppHost.settle();
        Intent opened = shadowOf(myShows).getNextStartedActivity();
        assertEquals(ContentScreenActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity content = (FragmentActivity) Robolectric.buildActivity(ContentScreenActivity.class, opened).setup().get();
        AppHost.settle();
        return content;
    }

    /**
     * The user casts nothing (a cast session an earlier test of this process left would take the
     * playback).
     */
    static void notCasting() {
        CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getSessionManager().endCurrentSession(true);
        AppHost.settle();
    }

    /** The content screen's Watch now, then its choice labelled so. */
    static void watchNow(FragmentActivity content, int choice) throws Exception {
        View watch = await(() -> find(content.getWindow().getDecorView(), ActionIconView.class, v -> v.getActionType() == ActionType.WATCH_PREVIEW));
        watch.performClick();
        View button = await(() -> {
            DialogFragment overlay = (DialogFragment) content.getSupportFragmentManager().findFragmentByTag("ActionOverlayDialog");
            return overlay == null || overlay.getView() == null ? null : findText(overlay.getView(), content.getString(choice));
        });
        button.performClick();
    }
}
