package com.torvatro.android.screens.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.screens.manage.ManageScreenTest;
import com.torvatro.android.host.Backends;
import com.torvatro.android.screens.content.infopane.ActionIconWidget;
import com.torvatro.android.screens.guide.ChannelListFragment;
import com.torvatro.android.screens.guide.GuideActivity;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Creating a season pass from a series' content screen, reached from the home screen through the
 * guide's channel row (Get show, Create Season Pass, commit the options), subscribes to the
 * series in the back-end stand-in and confirms it on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SeasonPassTest {

    @Test
    public void creatingASeasonPassStoresTheSubscription() throws Exception {
        Activity home = AppHost.home();
        String bodyId = String.valueOf(Backends.mind.data.account.get("bodyId"));
        FragmentActivity guide = (FragmentActivity) AppHost.navigate(home, GuideActivity.class);
        ListView channels = ((ChannelListFragment) guide.getSupportFragmentManager().findFragmentById(R.id.channelList)).getListView();
        waitFor(() -> channels.getAdapter() != null && channels.getAdapter().getCount() == 4);
        // KIDS11: its shows are series.
        channels.performItemClick(null, 3, 3);
        AppHost.settle();
        final FragmentActivity screen = (FragmentActivity) Robolectric.buildActivity(ContentScreenActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup().get();

        // Get show, then its Create Season Pass choice.
        final ActionIconWidget[] icons = new ActionIconWidget[1];
        waitFor(() -> (icons[0] = find(screen.getWindow().getDecorView(), ActionIconWidget.class)) != null
                && icons[0].getChildCount() > 0);
        String title = ((TextView) find(screen.getWindow().getDecorView(), com.torvatro.android.widget.TivoMultiLineFadeSuffixTextView.class)).getText().toString();
        String collectionId = null;
        for (Map<String, Object> offer : Backends.mind.data.collections.get("offer")) {
            if (title.equals(offer.get("title"))) {
                collectionId = String.valueOf(offer.get("collectionId"));
            }
        }
        assertNotNull(title, collectionId);
        ManageScreenTest.icon(screen, screen.getString(R.string.ACTION_ICON_GET_SHOW)).performClick();
        click(screen, "ActionOverlayDialog", screen.getString(R.string.SCHEDULE_CREATE_ONEPASS));
        // The season pass options, committed.
        click(screen, "RecordingOptionsDialog", screen.getString(R.string.SCHEDULE_CREATE_ONEPASS));

        final Map<String, Object>[] stored = new Map[1];
        final String collection = collectionId;
        diag = () -> Backends.mind.data.collections.get("subscription") + " toast " + ShadowToast.getLatestToast();
        waitFor(() -> {
            for (Map<String, Object> s : Backends.mind.data.collections.get("subscription")) {
                if (collection.equals(String.valueOf(s.get("collectionId")))) {
                    stored[0] = s;
                }
            }
            return stored[0] != null && ShadowToast.getLatestToast() != null;
        });
        assertEquals(bodyId, String.valueOf(stored[0].get("bodyId")));
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(screen.getString(R.string.CONTENT_NEW_ONE_PASS),
                ((TextView) toast.getView().findViewById(R.id.messageView)).getText().toString());
    }

    private static java.util.function.Supplier<String> diag = () -> "";

    private static void click(FragmentActivity screen, String tag, String text) throws Exception {
        final View[] button = new View[1];
        waitFor(() -> {
            DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
            button[0] = dialog == null || dialog.getView() == null ? null : findText(dialog.getView(), text);
            return button[0] != null;
        });
        button[0].performClick();
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out " + diag.get(), System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(20);
        }
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
