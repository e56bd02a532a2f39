package com.torvatro.android.screens.myshows;

import static com.torvatro.android.host.Views.await;
import static com.torvatro.android.host.Views.find;
import static com.torvatro.android.host.Views.row;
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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.android.screens.content.ContentScreenActivity;
import com.torvatro.android.screens.content.infopane.ActionIconView;
import com.torvatro.android.screens.content.infopane.ActionIconWidget;
import com.torvatro.android.screens.explore.SpecialFolderActivity;
import com.torvatro.uimodels.model.contentmodel.ActionType;
import com.torvatro.uimodels.model.myshows.MyShowsFolderType;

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
 * show's row opens its folder, the special folder its own screen; the downloads filter shows the
 * downloads (none here).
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
        ActionIconWidget icons = await(() -> find(content.getWindow().getDecorView(), ActionIconWidget.class, w -> w.getChildCount() > 0));
        find(icons, ActionIconView.class, v -> v.getActionType() == ActionType.DELETE).performClick();
        String deleteLabel = content.getString(R.string.ACTION_RECORDING_DELETE);
        await(() -> {
            DialogFragment dialog = (DialogFragment) content.getSupportFragmentManager().findFragmentByTag("ActionOverlayDialog");
            return dialog == null || dialog.getView() == null ? null
                    : find(dialog.getView(), TextView.class, t -> deleteLabel.contentEquals(t.getText()));
        }).performClick();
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
