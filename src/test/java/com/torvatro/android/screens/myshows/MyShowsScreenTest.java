package com.torvatro.android.screens.myshows;

import static com.torvatro.android.host.Views.await;
import static com.torvatro.android.host.Views.find;
import static com.torvatro.android.host.Views.row;
import static com.torvatro.android.host.Views.waitFor;
import static com.torvatro.android.host.Views.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.android.host.Views;
import com.torvatro.android.screens.content.ContentScreenActivity;
import com.torvatro.android.screens.content.infopane.ActionIconView;
import com.torvatro.android.screens.explore.SpecialFolderActivity;
import com.torvatro.uimodels.model.contentmodel.ActionType;
import com.torvatro.uimodels.model.myshows.MyShowsFolderType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.DownloadListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * My Shows, reached from the home screen through the navigation bar, lists the stand-in's
 * recordings by title (a show with several recordings as one folder row, the deleted ones in the
 * Recently deleted folder, the failed one left out); a recording (or its recent activity row)
 * opens its content screen, where deleting it removes it from the stand-in and the list; a
 * show's row opens its folder, where a deleted recording leaves the folder's list, the special
 * folder its own screen; the downloads filter shows the downloads (none here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MyShowsScreenTest {

    /** Taps the row of the list that shows the text. */
    static void tapRow(RecyclerView list, String text) {
        row(list, text).performClick();
        AppHost.settle();
    }

    @Test
    public void listsOpensAndDeletesRecordingsAndShowsDownloads() throws Exception {
        Activity home = AppHost.home();
        Activity myShows = AppHost.navigate(home, MyShowsActivity.class);
        assertTrue(myShows instanceof MyShowsActivity);

        RecyclerView list = myShows.findViewById(R.id.myShowsList);
        String shown = waitForTexts(list, "Recently deleted");
        for (String title : new String[]{"Evening Desk", "The Long Voyage", "Puzzle Friends", "Recently deleted"}) {
            assertTrue(shown, shown.contains(title));
        }
        // The failed recording is not listed, the deleted one only in its folder; the show with
        // two recordings is one row.
        assertFalse(shown, shown.contains("Morning Report"));
        assertFalse(shown, shown.contains("Midday Update"));
        assertEquals(shown, 4, list.getAdapter().getItemCount());
        assertTrue(Backends.mind.receivedTypes.contains("cloudRecordingSearch"));
        Spinner filters = myShows.findViewById(R.id.myShowsFilterSpinner);
        assertEquals("Recordings", filters.getAdapter().getItem(0));
        assertEquals("Downloads", filters.getAdapter().getItem(1));

        // A recording opens its own content screen, where it can be deleted.
        tapRow(list, "The Long Voyage");
        Intent opened = shadowOf(myShows).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(ContentScreenActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity content = (FragmentActivity) Robolectric.buildActivity(ContentScreenActivity.class, opened).setup().get();
        String contentShown = waitForTexts(content.getWindow().getDecorView(), "The Long Voyage");
        assertTrue(contentShown, contentShown.contains("The Long Voyage"));
        deleteShown(content);
        String afterDelete = await(() -> {
            String now = AppHost.texts(list, new StringBuilder()).toString();
            return now.contains("The Long Voyage") || !now.contains("Evening Desk") ? null : now;
        });
        assertNull(Backends.mind.data.find("cloudRecording", "recordingId", "id:rc.5002"));
        assertTrue(Backends.mind.receivedTypes.contains("cloudRecordingRemove"));
        assertTrue(afterDelete, afterDelete.contains("Evening Desk"));

        // A recent activity row opens its recording too.
        RecyclerView recent = myShows.findViewById(R.id.contentList);
        waitForTexts(recent, "Evening Desk");
        tapRow(recent, "Evening Desk");
        Intent recentOpened = shadowOf(myShows).getNextStartedActivity();
        assertEquals(ContentScreenActivity.class.getName(), recentOpened.getComponent().getClassName());
        assertTrue(recentOpened.getIntExtra("ContentViewModelId", -1) != -1);

        // The show with several recordings opens as a folder.
        tapRow(list, "Puzzle Friends");
        Intent folder = shadowOf(myShows).getNextStartedActivity();
        assertEquals(ContentScreenActivity.class.getName(), folder.getComponent().getClassName());
        assertTrue(folder.getBooleanExtra("isFolder", false));
        assertEquals("id:cl.9301", folder.getStringExtra("ExploreModelIdentifier"));

        // The special folder opens its own screen with the deleted recording.
        tapRow(list, "Recently deleted");
        Intent special = shadowOf(myShows).getNextStartedActivity();
        assertEquals(SpecialFolderActivity.class.getName(), special.getComponent().getClassName());
        assertEquals(MyShowsFolderType.RECENTLY_DELETED, special.getSerializableExtra("contentViewModelFolderType"));
        assertTrue(special.getBooleanExtra("contentViewModelFromRecentlyDeletedFolder", false));
        Activity folderScreen = Robolectric.buildActivity(SpecialFolderActivity.class, special).setup().get();
        assertEquals("Recently deleted", String.valueOf(folderScreen.getTitle()));
        String folderShown = waitForTexts(folderScreen.getWindow().getDecorView(), "Midday Update");
        assertTrue(folderShown, folderShown.contains("Midday Update"));
        assertFalse(folderShown, folderShown.contains("Evening Desk"));

        // The downloads filter: nothing is downloaded here.
        filters.setSelection(1);
        String downloads = waitForTexts(myShows.findViewById(R.id.myShowsDownloadsEmpty), myShows.getString(R.string.STANDALONE_NO_DOWNLOADS_AVAILABLE_MSG));
        assertTrue(downloads, downloads.contains(myShows.getString(R.string.STANDALONE_NO_DOWNLOADS_AVAILABLE_MSG)));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * A show's folder of three recordings (one added to the stand-in's two): the recording picked
     * there and deleted leaves the folder's list, which shows the other two, and the info pane the
     * one now in its place; once those are deleted as well, the screen closes.
     */
    @Test
    public void aRecordingDeletedInItsFolderLeavesTheFolder() throws Exception {
        Activity home = AppHost.home();
        List<Map<String, Object>> recordings = Backends.mind.data.collections.get("cloudRecording");
        List<Map<String, Object>> kept = new ArrayList<>(recordings);
        Map<String, Object> third = new LinkedHashMap<>(Backends.mind.data.find("cloudRecording", "recordingId", "id:rc.5003"));
        third.put("recordingId", "id:rc.5010");
        third.put("contentId", "id:ct.9301.201");
        recordings.add(third);
        try {
            Activity myShows = AppHost.navigate(home, MyShowsActivity.class);
            RecyclerView list = myShows.findViewById(R.id.myShowsList);
            waitForTexts(list, "Puzzle Friends");
            tapRow(list, "Puzzle Friends");
            FragmentActivity folder = (FragmentActivity) Robolectric.buildActivity(ContentScreenActivity.class,
                    shadowOf(myShows).getNextStartedActivity()).setup().get();
            View pane = folder.getSupportFragmentManager().findFragmentById(R.id.contentInfoPaneFragment).getView();
            RecyclerView rows = folder.findViewById(R.id.stripView);
            waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
            rows.scrollToPosition(1);
            waitForTexts(rows, "Rainy Day Riddles");
            row(rows, "S1 E2  Rainy Day Riddles").findViewById(R.id.swipeDraggedContent).performClick();
            waitForTexts(pane, "\nS1 E2\n");

            deleteShown(folder);
            waitFor(() -> rows.getAdapter().getItemCount() == 2);
            assertEquals("S1 E1  The Missing Corner\nS2 E1  The Giant Jigsaw\n", rowInfo(rows, 0) + rowInfo(rows, 1));
            assertTrue(waitForTexts(pane, "\nS2 E1\n").contains("\nS2 E1\n"));
            deleteShown(folder);
            waitFor(() -> rows.getAdapter().getItemCount() == 1);
            assertTrue(waitForTexts(pane, "\nS1 E1\n").contains("\nS1 E1\n"));
            deleteShown(folder);
            waitFor(folder::isFinishing);
            assertEquals(kept.size() - 2, recordings.size());
        } finally {
            recordings.clear();
            recordings.addAll(kept);
        }
    }

    /**
     * The episode line of the row at the position, once it is in view: scrolled to on each try, as
     * the screen may set its list up again meanwhile (a new list starts at its first row).
     */
    private static String rowInfo(RecyclerView rows, int position) throws Exception {
        return await(() -> {
            rows.scrollToPosition(position);
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
            TextView info = holder == null ? null : holder.itemView.findViewById(R.id.episodeInfo);
            return info == null || info.length() == 0 ? null : info.getText() + "\n";
        });
    }

    /** The content screen's Delete, then Delete recording. */
    private static void deleteShown(FragmentActivity content) throws Exception {
        await(() -> find(content.getWindow().getDecorView(), ActionIconView.class, v -> v.getActionType() == ActionType.DELETE)).performClick();
        Views.click(content, "ActionOverlayDialog", content.getString(R.string.ACTION_RECORDING_DELETE));
    }

    /**
     * The downloads filter shows the download list (the side-loading manager's downloads: none
     * here) with its empty text; choosing the recordings again lists the recordings again.
     */
    @Test
    public void recordingsFilterAfterDownloadsListsRecordingsAgain() throws Exception {
        Activity myShows = AppHost.navigate(AppHost.home(), MyShowsActivity.class);
        RecyclerView list = myShows.findViewById(R.id.myShowsList);
        waitForTexts(list, "Evening Desk");
        Spinner filters = myShows.findViewById(R.id.myShowsFilterSpinner);
        TextView status = myShows.findViewById(R.id.myShowsStatusText);
        RecyclerView downloadList = myShows.findViewById(R.id.myShowsDownloadList);
        View empty = myShows.findViewById(R.id.myShowsDownloadsEmpty);

        filters.setSelection(1);
        String downloads = waitForTexts(empty, myShows.getString(R.string.STANDALONE_NO_DOWNLOADS_AVAILABLE_MSG));
        assertTrue(downloads, downloads.contains(myShows.getString(R.string.STANDALONE_NO_DOWNLOADS_AVAILABLE_MSG)));
        assertTrue(downloadList.getAdapter() instanceof DownloadListAdapter);
        assertEquals(0, downloadList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        filters.setSelection(0);
        String shown = waitForTexts(list, "Evening Desk");

        assertTrue(shown, shown.contains("Evening Desk"));
        assertEquals(View.GONE, status.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.GONE, downloadList.getVisibility());
    }
}
