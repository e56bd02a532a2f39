package com.torvatro.android.screens.myshows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.android.screens.content.ContentScreenActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * My Shows, reached from the home screen through the navigation bar, lists the stand-in's
 * recordings by title (a show with several recordings as one folder row, the failed recording
 * left out); a recording row opens its content screen and a folder row its folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MyShowsScreenTest {

    /** Idles the main looper until the view shows the text (or 15 s pass); returns what it shows. */
    static String waitFor(View view, String text) throws InterruptedException {
        String shown = "";
        long deadline = System.currentTimeMillis() + 15000;
        while (!shown.contains(text) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(20);
            shown = AppHost.texts(view, new StringBuilder()).toString();
        }
        return shown;
    }

    /** Taps the row of the list that shows the text. */
    static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView && text.contentEquals(((TextView) row).getText())) {
                row.performClick();
                AppHost.settle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void listsRecordingsAndOpensThem() throws Exception {
        Activity home = AppHost.home();
        Activity myShows = AppHost.navigate(home, MyShowsActivity.class);
        assertTrue(myShows instanceof MyShowsActivity);

        RecyclerView list = myShows.findViewById(R.id.myShowsList);
        String shown = waitFor(list, "Puzzle Friends");
        for (String title : new String[]{"Evening Desk", "The Long Voyage", "Puzzle Friends"}) {
            assertTrue(shown, shown.contains(title));
        }
        // The failed recording is not listed; the show with two recordings is one row.
        assertFalse(shown, shown.contains("Morning Report"));
        assertEquals(shown, 3, list.getAdapter().getItemCount());
        assertFalse(shown, shown.contains("MyShowsListItemImpl"));
        assertTrue(Backends.mind.receivedTypes.contains("cloudRecordingSearch"));

        // A recording opens its own content screen.
        tapRow(list, "The Long Voyage");
        Intent opened = shadowOf(myShows).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(ContentScreenActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getIntExtra("ContentViewModelId", -1) != -1);
        Activity content = Robolectric.buildActivity(ContentScreenActivity.class, opened).setup().get();
        String contentShown = waitFor(content.getWindow().getDecorView(), "The Long Voyage");
        assertTrue(contentShown, contentShown.contains("The Long Voyage"));

        // The show with several recordings opens as a folder.
        tapRow(list, "Puzzle Friends");
        Intent folder = shadowOf(myShows).getNextStartedActivity();
        assertNotNull(folder);
        assertEquals(ContentScreenActivity.class.getName(), folder.getComponent().getClassName());
        assertTrue(folder.getBooleanExtra("isFolder", false));
        assertEquals("id:cl.9301", folder.getStringExtra("ExploreModelIdentifier"));
    }
}
