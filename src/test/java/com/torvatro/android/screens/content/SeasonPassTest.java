package com.torvatro.android.screens.content;

import static com.torvatro.android.host.Views.click;
import static com.torvatro.android.host.Views.find;
import static com.torvatro.android.host.Views.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.android.screens.guide.GuidePages;
import com.torvatro.android.screens.manage.ManageScreenTest;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Creating a season pass from a series' content screen, reached from the home screen through the
 * guide's channel row (Get show, Create Season Pass, pick and commit the options), subscribes to
 * the series with the chosen options in the back-end stand-in and confirms it on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SeasonPassTest {

    @Test
    public void creatingASeasonPassStoresTheSubscription() throws Exception {
        Activity home = AppHost.home();
        String bodyId = String.valueOf(Backends.mind.data.account.get("bodyId"));
        // KIDS11: its shows are series.
        final FragmentActivity screen = GuidePages.openShowOnNow(home, 3);

        // Get show, then its Create Season Pass choice.
        final View[] getShow = new View[1];
        waitFor(() -> (getShow[0] = ManageScreenTest.icon(screen, screen.getString(R.string.ACTION_ICON_GET_SHOW))) != null);
        String title = ((TextView) find(screen.getWindow().getDecorView(), com.torvatro.android.widget.TivoMultiLineFadeSuffixTextView.class)).getText().toString();
        String collectionId = null;
        for (Map<String, Object> offer : Backends.mind.data.collections.get("offer")) {
            if (title.equals(offer.get("title"))) {
                collectionId = String.valueOf(offer.get("collectionId"));
            }
        }
        assertNotNull(title, collectionId);
        getShow[0].performClick();
        click(screen, "ActionOverlayDialog", screen.getString(R.string.SCHEDULE_CREATE_ONEPASS));
        // The season pass options, as Modify offers them: keep at most 3, new episodes only, committed.
        ManageScreenTest.choose(screen, "Keep at most", "3 episodes");
        ManageScreenTest.choose(screen, "Record", "New only");
        click(screen, "RecordingOptionsDialog", screen.getString(R.string.SCHEDULE_CREATE_ONEPASS));

        final Map<String, Object>[] stored = new Map[1];
        final String collection = collectionId;
        waitFor(() -> (stored[0] = Backends.mind.data.find("subscription", "collectionId", collection)) != null
                && ShadowToast.getLatestToast() != null,
                () -> Backends.mind.data.collections.get("subscription") + " toast " + ShadowToast.getLatestToast());
        assertEquals(bodyId, String.valueOf(stored[0].get("bodyId")));
        assertEquals("3", String.valueOf(stored[0].get("maxRecordings")));
        assertEquals("firstRunOnly", stored[0].get("showStatus"));
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(screen.getString(R.string.CONTENT_NEW_ONE_PASS),
                ((TextView) toast.getView().findViewById(R.id.messageView)).getText().toString());
    }
}
