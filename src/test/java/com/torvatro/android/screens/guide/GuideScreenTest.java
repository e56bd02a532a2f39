package com.torvatro.android.screens.guide;

import static com.torvatro.android.host.Views.await;
import static com.torvatro.android.host.Views.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendData;

/**
 * The guide (second navigation entry), signed in: the channel rows with what is on now, the
 * cloud guide's rows when the runtime values select it (as the resources do); a channel's
 * schedule with start times and dates from the row's channel and from a channel search, which
 * lists SD and HD channels; the schedule's arrows step through the channels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class GuideScreenTest {

    @Test
    public void channelRowsSearchAndSchedules() throws Exception {
        Activity guide = AppHost.navigate(AppHost.home(), GuideActivity.class);
        FragmentActivity screen = (FragmentActivity) guide;
        ChannelListFragment channelList = (ChannelListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.channelList);
        ScheduleListFragment schedule = (ScheduleListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.scheduleList);

        // The rows: channel number, call sign and the programme on now; the movie channel's
        // programme is one only the cloud guide rows (the HTTP stand-in) have.
        String shown = await(() -> {
            String s = texts(channelList.getView());
            return s.contains("SPRT4") && s.matches("(?s).*(Morning Report|Midday Update|Evening Desk).*")
                    && s.matches("(?s).*(Northern Passage|Harbour Nights).*") ? s : null;
        });
        assertTrue(shown, shown.matches("(?s).*\\b2\n+NEWS2\n+(Morning Report|Midday Update|Evening Desk)\n.*"));
        assertTrue(shown, shown.matches("(?s).*\\b7\n+MOVI7\n+(Northern Passage|Harbour Nights)\\b.*"));
        assertEquals(4, channelList.getListView().getAdapter().getCount());

        // The row's channel opens its schedule: start times, the day's date over the first.
        ViewGroup newsRow = (ViewGroup) channelList.getListView().getChildAt(0);
        newsRow.getChildAt(0).performClick();
        String news = await(() -> schedule.isVisible() && texts(schedule.getView()).matches("(?s).*\\d{1,2}:\\d{2}.*") ? texts(schedule.getView()) : null);
        assertTrue(news, news.contains("2\n"));
        assertTrue(news, news.matches("(?s).*(Morning Report|Midday Update|Evening Desk).*"));
        // A showing's episode title shows in quotation marks.
        assertTrue(news, news.matches("(?s).*\"(Top Stories|Lunchtime Headlines|The Day in Review)\".*"));
        // Every showing of the day from the one on now: the stand-in's offers of the station that
        // end after the guide's half hour and start before the day's end.
        long now = System.currentTimeMillis(), slot = now - now % 1800000L, dayEnd = now - now % 86400000L + 86400000L;
        int today = 0;
        for (Map<String, Object> offer : Backends.mind.data.collections.get("offer")) {
            long start = "id:st.101".equals(offer.get("stationId")) ? BackendData.parseDate(offer.get("startTime")) : Long.MAX_VALUE;
            if (start < dayEnd && start + ((Number) offer.get("duration")).longValue() * 1000 > slot) {
                today++;
            }
        }
        assertEquals(news, today, schedule.getListView().getAdapter().getCount());
        guide.onBackPressed();
        AppHost.settle();
        assertTrue(channelList.isVisible());

        // The channel search: an SD channel and an HD channel (with its badge) are listed.
        SearchView search = guide.findViewById(R.id.channelSearchItem);
        search.setIconified(false);
        View kidsRow = onlyResult(search, "ki");
        assertTrue(texts(kidsRow), texts(kidsRow).contains("KIDS11"));
        assertEquals(View.INVISIBLE, ((ViewGroup) kidsRow).findViewById(R.id.chanelSearchResolutionIcon).getVisibility());

        View sportsRow = onlyResult(search, "sport");
        assertTrue(texts(sportsRow), texts(sportsRow).contains("SPRT4"));
        assertEquals(View.VISIBLE, sportsRow.findViewById(R.id.chanelSearchResolutionIcon).getVisibility());

        // A result opens that channel's schedule.
        results().performItemClick(sportsRow, 0, 0);
        String sport = await(() -> schedule.isVisible() && texts(schedule.getView()).matches("(?s).*(Match of the Week|Sports Talk).*")
                ? texts(schedule.getView()) : null);
        assertTrue(sport, sport.matches("(?s).*(Match of the Week|Sports Talk).*"));
        assertTrue(sport, sport.matches("(?s).*\\d{1,2}:\\d{2}.*"));

        // The arrows step to the next and back to the previous channel (SD, then HD again).
        ViewGroup picker = schedule.getView().findViewById(R.id.channelPicker);
        picker.getChildAt(picker.getChildCount() - 1).performClick();
        String movies = await(() -> texts(schedule.getView()).matches("(?s).*(Northern Passage|Harbour Nights|The Long Voyage|City Lights Again).*") ? texts(schedule.getView()) : null);
        assertTrue(movies, movies.contains("7\n"));
        picker.getChildAt(0).performClick();
        String back = await(() -> texts(schedule.getView()).matches("(?s).*(Match of the Week|Sports Talk).*") ? texts(schedule.getView()) : null);
        assertTrue(back, back.contains("4\n"));
    }

    /**
     * On a tablet the schedule's channel picker shows the channel's call sign in the place of a
     * logo that is not shown (the stand-in's channels have no logo URL), for each channel stepped to.
     */
    @Test
    @Config(qualifiers = "sw900dp-w1280dp-h900dp-land")
    public void tabletSchedulePickerShowsTheCallSignInTheLogosPlace() throws Exception {
        Activity guide = AppHost.navigate(AppHost.home(), GuideActivity.class);
        FragmentActivity screen = (FragmentActivity) guide;
        ChannelListFragment channelList = (ChannelListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.channelList);
        ScheduleListFragment schedule = (ScheduleListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.scheduleList);
        await(() -> channelList.getListView().getChildCount() == 4 ? channelList : null);

        ((ViewGroup) channelList.getListView().getChildAt(0)).getChildAt(0).performClick();
        ViewGroup picker = schedule.getView().findViewById(R.id.channelPicker);
        String news = await(() -> texts(picker).contains("2\n") ? texts(picker) : null);
        assertTrue(news, news.contains("NEWS2\n"));
        picker.getChildAt(picker.getChildCount() - 1).performClick();
        String sports = await(() -> texts(picker).contains("4\n") ? texts(picker) : null);
        assertTrue(sports, sports.contains("SPRT4\n") && !sports.contains("NEWS2"));
    }

    /** The query typed in the channel search: its one result's row. */
    private static View onlyResult(SearchView search, String query) {
        search.setQuery(query, false);
        AppHost.settle();
        ListView list = results();
        assertEquals(1, list.getAdapter().getCount());
        return list.getAdapter().getView(0, null, list);
    }

    /** The channel search's results list, as the popup under the search bar shows it. */
    private static ListView results() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no search results shown", popup);
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        ListView list = content instanceof ListView ? (ListView) content : find(content, ListView.class);
        assertNotNull(list);
        ListAdapter adapter = list.getAdapter();
        assertNotNull(adapter);
        return list;
    }

    private static String texts(View root) {
        return root == null ? "" : AppHost.texts(root, new StringBuilder()).toString();
    }
}
