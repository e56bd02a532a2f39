/*
 * Marks channels as favourites on the settings page and checks that each change is stored with
 * Backends.mind and decides what the guide lists under its filters. The test taps rows on the
 * favourites page, counts "channelStore" requests sent after a saved count, and reads the stored
 * channel records. It then opens the guide and switches its filter spinner, reading call signs
 * from the visible rows. The helpers find rows by call sign, pick a filter after a touch, and
 * collect the listed call signs in order.
 */
package com.torvatro.android.screens.settings;

import static com.torvatro.android.host.AppHost.await;
import static com.torvatro.android.host.AppHost.sentSince;
import static com.torvatro.android.host.Views.fragment;
import static com.torvatro.android.host.Views.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;


import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.android.screens.guide.ChannelFilterItem;
import com.torvatro.android.screens.guide.ChannelListFragment;
import com.torvatro.android.screens.guide.GuideActivity;
import com.torvatro.uimodels.model.guide.GuideChannelFilterType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Favourite channels: marked in Settings -> Favorite channels (each change stored to the service),
 * they are the only channels the guide lists under its "Favorite channels" filter, and every
 * channel comes back under "All channels".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class FavoriteChannelsTest {

    @Test
    public void favouritesMarkedInSettingsAreWhatTheGuideListsUnderFavoriteChannels() throws Exception {
        Activity settings = AppHost.navigate(AppHost.home(), SettingsActivity.class);
        SettingsFragment preferences = fragment(settings, SettingsFragment.class);
        preferences.findPreference(settings.getString(R.string.EDIT_FAVORITE_CHANNELS_PREFERENCE_KEY)).performClick();
        AppHost.settle();
        ListView edit = settings.findViewById(R.id.channelList);
        // Waits until the adapter reports four channels and all four rows are laid out as
        // children. The helpers look rows up among the list's current children.
        await(() -> edit.getAdapter() != null && edit.getAdapter().getCount() == 4 && edit.getChildCount() == 4);
        // Saves how many requests the backend has received so far. sentSince(sent) then holds only
        // the requests that follow, so the counts below cover only this test's taps.
        int sent = Backends.mind.receivedTypes.size();

        // News Two was the only favourite: it is unmarked, Sports Four and Kids Eleven are marked.
        tapRow(edit, "NEWS2");
        tapRow(edit, "SPRT4");
        tapRow(edit, "KIDS11");
        // Three taps should give three "channelStore" requests. Waiting for them before reading
        // the stored records keeps the checks after every store has landed.
        await(() -> Collections.frequency(sentSince(sent), "channelStore") == 3);
        assertEquals(3, Collections.frequency(sentSince(sent), "channelStore"));
        assertEquals(false, Backends.mind.data.find("channel", "callSign", "NEWS2").get("isFavorite"));
        assertEquals(true, Backends.mind.data.find("channel", "callSign", "SPRT4").get("isFavorite"));

        // On the same open page News Two is marked again, then unmarked; its check box follows each tap.
        tapRow(edit, "NEWS2");
        // The wait covers both the fourth store and the redrawn check box, so neither assertion
        // below runs early.
        await(() -> Collections.frequency(sentSince(sent), "channelStore") == 4 && checkBox(edit, "NEWS2").isChecked());
        assertEquals(true, checkBox(edit, "NEWS2").isChecked());
        assertEquals(true, Backends.mind.data.find("channel", "callSign", "NEWS2").get("isFavorite"));
        // The content description ends with the channel name followed by its checked state, as in
        // " News Two Checked".
        assertTrue(description(edit, "NEWS2"), description(edit, "NEWS2").endsWith(" News Two Checked"));
        tapRow(edit, "NEWS2");
        await(() -> Collections.frequency(sentSince(sent), "channelStore") == 5 && !checkBox(edit, "NEWS2").isChecked());
        assertEquals(false, checkBox(edit, "NEWS2").isChecked());
        assertEquals(false, Backends.mind.data.find("channel", "callSign", "NEWS2").get("isFavorite"));
        // The row's spoken description says whether it is checked.
        assertTrue(description(edit, "NEWS2"), description(edit, "NEWS2").endsWith(" News Two Not checked"));

        Activity guide = AppHost.navigate(settings, GuideActivity.class);
        ListView channels = fragment(guide, ChannelListFragment.class).getListView();
        // Waits for all four guide rows before any filter is chosen, so the favourites list is
        // compared against a full list.
        await(() -> callSigns(guide).size() == 4);
        choose(guide, GuideChannelFilterType.FAVORITE_CHANNELS);
        await(() -> callSigns(guide).size() == 2);
        // SPRT4 comes before KIDS11 here, in the same order they hold under All channels.
        assertEquals(List.of("SPRT4", "KIDS11"), callSigns(guide));
        assertEquals(2, channels.getAdapter().getCount());

        choose(guide, GuideChannelFilterType.ALL_CHANNELS);
        await(() -> callSigns(guide).size() == 4);
        assertEquals(List.of("NEWS2", "SPRT4", "MOVI7", "KIDS11"), callSigns(guide));
    }


    /**
     * Clicks the row's favoriteRow view, not the check box itself, then settles so the click's
     * work runs before the caller checks anything.
     */
    private static void tapRow(ListView list, String callSign) {
        row(list, callSign).findViewById(R.id.favoriteRow).performClick();
        AppHost.settle();
    }

    private static String description(ListView list, String callSign) {
        return String.valueOf(row(list, callSign).getContentDescription());
    }

    private static CheckBox checkBox(ListView list, String callSign) {
        return row(list, callSign).findViewById(R.id.favoriteCheckBox);
    }

    /** The user touches the guide and picks the filter in its spinner. */
    private static void choose(Activity guide, GuideChannelFilterType filter) {
        // A down and an up at point (1,1), with the same timestamp, make one touch on the guide
        // before the spinner changes.
        long now = SystemClock.uptimeMillis();
        guide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        guide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Spinner spinner = guide.findViewById(R.id.channelFilter);
        // Walks every spinner item and selects each one whose filter type matches. If none match,
        // the selection stays as it was; if several match, the last one wins.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((ChannelFilterItem) spinner.getItemAtPosition(i)).getFilterType() == filter) {
                spinner.setSelection(i);
            }
        }
        AppHost.settle();
    }

    /** The call signs of the guide's channel rows, in order. */
    private static List<String> callSigns(Activity guide) {
        // Reads only the list's current child views, so rows that are not laid out are not
        // counted. Callers wait on the size for that reason.
        ListView list = fragment(guide, ChannelListFragment.class).getListView();
        List<String> signs = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            String row = AppHost.texts(list.getChildAt(i), new StringBuilder()).toString();
            for (String sign : new String[] {"NEWS2", "SPRT4", "MOVI7", "KIDS11"}) {
                // A sign counts only when a line break follows it in the row's collected text. A
                // row whose text holds more than one of the four signs adds each of them.
                if (row.contains(sign + "\n")) {
                    signs.add(sign);
                }
            }
        }
        return signs;
    }

}
