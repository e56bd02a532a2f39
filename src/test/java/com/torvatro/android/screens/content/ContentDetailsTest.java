package com.torvatro.android.screens.content;

import static com.torvatro.android.host.Views.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.format.DateFormat;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.android.host.Views;
import com.torvatro.android.screens.content.infopane.InfoPaneFragment;
import com.torvatro.android.screens.guide.GuidePages;
import com.torvatro.android.screens.manage.ManageActivity;
import com.torvatro.android.screens.manage.ManageScreenTest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendData;
import unnamed.UpcomingFragment;

/**
 * From the guide, a channel row opens the content screen of the show on now, which still shows
 * it once turned (recreated as on a rotation); the screen lists
 * the episodes the back-end stand-in's episode guide has for that series and its upcoming
 * showings (every showing the stand-in's schedule has for it). Recording the showing there (Get
 * show, Record, commit the options) stores it in the stand-in, and Manage's to-do list shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ContentDetailsTest {

    @Test
    public void guideRowContentScreenListsEpisodesAndUpcomingAndRecords() throws Exception {
        Activity home = AppHost.home();
        ManageScreenTest.dvrFeatures();

        // KIDS11, whose shows are both series with episodes in the stand-in.
        FragmentActivity opened = GuidePages.openShowOnNow(home, 3);

        String[] title = new String[1];
        waitFor(() -> (title[0] = showOn(AppHost.texts(opened.getWindow().getDecorView(), new StringBuilder()).toString())) != null);
        // Turned (recreated as on a rotation), the screen still shows the show it was opened with.
        FragmentActivity content = (FragmentActivity) AppHost.recreate(opened);
        waitFor(() -> title[0].equals(showOn(AppHost.texts(content.getWindow().getDecorView(), new StringBuilder()).toString())),
                () -> AppHost.texts(content.getWindow().getDecorView(), new StringBuilder()).toString());
        String collectionId = null;
        int showings = 0;
        for (Map<String, Object> offer : Backends.mind.data.collections.get("offer")) {
            if (title[0].equals(offer.get("title"))) {
                collectionId = String.valueOf(offer.get("collectionId"));
                showings++;
            }
        }
        List<String> episodes = new ArrayList<>();
        for (Map<String, Object> episode : Backends.mind.data.collections.get("episodeGuide1Content")) {
            if (collectionId.equals(String.valueOf(episode.get("collectionId")))) {
                episodes.add(String.valueOf(episode.get("subtitle")));
            }
        }
        assertTrue(episodes.size() >= 2);

        // The episodes tab: every episode of the series.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> (list[0] = content.findViewById(R.id.stripView)) != null && list[0].getAdapter() != null
                && list[0].getAdapter().getItemCount() == episodes.size()
                && AppHost.texts(list[0], new StringBuilder()).toString().contains(episodes.get(0)),
                () -> episodes + " / " + (list[0] == null ? "no list" : list[0].getAdapter().getItemCount() + AppHost.texts(list[0], new StringBuilder()).toString()) + " // " + AppHost.texts(content.getWindow().getDecorView(), new StringBuilder()));

        // The upcoming tab: a row per showing the service found (a page of the stand-in's), each
        // with the show's title.
        UpcomingFragment[] upcoming = new UpcomingFragment[1];
        final int expected = Math.min(showings, 50);
        waitFor(() -> (upcoming[0] = Views.fragment(content, UpcomingFragment.class)) != null && upcoming[0].getView() != null
                && ((RecyclerView) upcoming[0].getView().findViewById(R.id.contentList)).getAdapter().getItemCount() == expected
                && AppHost.texts(upcoming[0].getView().findViewById(R.id.contentList), new StringBuilder()).toString().startsWith(title[0] + "\n"),
                () -> upcoming[0] == null || upcoming[0].getView() == null ? "no upcoming" : expected + " "
                + ((RecyclerView) upcoming[0].getView().findViewById(R.id.contentList)).getAdapter().getItemCount());
        String rows = AppHost.texts(upcoming[0].getView().findViewById(R.id.contentList), new StringBuilder()).toString();
        assertTrue(rows, !rows.contains("ListItemModel"));
        assertTrue(Backends.mind.receivedTypes.contains("episodeGuide1ContentSearch"));

        // Get show, Record, committed with 2 minutes early: the stand-in schedules the showing, and
        // Manage's to-do list shows it.
        Map<String, Object> recorded = record(content, new StringBuilder(),
                content.getString(R.string.OPTION_START_RECORDING_LABEL), "2 min early");
        assertEquals(title[0], recorded.get("title"));
        assertEquals("120", String.valueOf(recorded.get("startPadding")));
        assertEquals("scheduled", recorded.get("state"));
        // The stand-in is shared by the tests of this run: the recording goes again.
        Backends.mind.data.collections.get("toDo").remove(recorded);
    }

    /**
     * A movie's showing (MOVI7's row) can be recorded: Get show offers Record and no Season Pass,
     * the stand-in gets subscribe and Manage's to-do list shows the showing it stored. The movie
     * reached through its collection (its to-do row) is recorded the same way, and a showing
     * picked in its Upcoming tab is the one its info pane shows and Record records, while a
     * series reached so (Sports Talk's row) still offers a Season Pass, for its Upcoming showing
     * too.
     */
    @Test
    public void movieShowingRecordsWithoutSeasonPass() throws Exception {
        Activity home = AppHost.home();
        ManageScreenTest.dvrFeatures();
        FragmentActivity content = GuidePages.openShowOnNow(home, 2);
        StringBuilder offered = new StringBuilder();
        Map<String, Object> recorded = recordMovie(content, offered);
        assertTrue(offered.toString(), offered.toString().contains(content.getString(R.string.SCHEDULE_CREATE_RECORDING)));
        assertEquals("id:st.103", recorded.get("stationId"));

        FragmentActivity manage = (FragmentActivity) AppHost.navigate(content, ManageActivity.class);
        FragmentActivity movie = openToDo(manage, String.valueOf(recorded.get("title")));
        Map<String, Object> second = recordMovie(movie, new StringBuilder());
        assertEquals(recorded.get("collectionId"), second.get("collectionId"));

        // Its Upcoming tab's second row (the collection's second showing): the info pane shows
        // that showing, and Record records it.
        List<Map<String, Object>> showings = new ArrayList<>();
        for (Map<String, Object> offer : Backends.mind.data.collections.get("offer")) {
            if (second.get("collectionId").equals(offer.get("collectionId"))) {
                showings.add(offer);
            }
        }
        assertEquals(showings.get(0).get("offerId"), second.get("offerId"));
        Map<String, Object> showing = showings.get(1);
        FragmentActivity picked = openToDo(manage, String.valueOf(recorded.get("title")));
        pickUpcoming(picked, 1);
        Date start = new Date(BackendData.parseDate(showing.get("startTime")));
        long now = System.currentTimeMillis();
        String time = start.getTime() <= now && now < start.getTime() + ((Number) showing.get("duration")).longValue() * 1000
                ? picked.getString(R.string.ON_NOW) : DateFormat.getTimeFormat(picked).format(start);
        View pane = Views.fragment(picked, InfoPaneFragment.class).getView();
        String shown = Views.waitForTexts(pane, time);
        assertTrue(shown, shown.contains(recorded.get("title") + "\n") && shown.contains(time));
        Map<String, Object> third = recordMovie(picked, new StringBuilder());
        assertEquals(showing.get("offerId"), third.get("offerId"));
        assertEquals(showing.get("startTime"), third.get("startTime"));
        Backends.mind.data.collections.get("toDo").removeAll(List.of(recorded, second, third));

        // A series' Upcoming row still offers a Season Pass.
        FragmentActivity talk = openToDo(manage, "Sports Talk");
        pickUpcoming(talk, 1);
        String series = getShow(talk, content.getString(R.string.SCHEDULE_CREATE_ONEPASS));
        assertTrue(series, series.contains(content.getString(R.string.SCHEDULE_CREATE_ONEPASS)));
    }

    /** Records the showing shown as a movie's: Get show offers no Season Pass, and the stand-in gets subscribe. */
    private static Map<String, Object> recordMovie(FragmentActivity content, StringBuilder offered) throws Exception {
        int sent = Backends.mind.receivedTypes.size();
        Map<String, Object> recorded = record(content, offered);
        assertFalse(offered.toString(), offered.toString().contains(content.getString(R.string.SCHEDULE_CREATE_ONEPASS)));
        assertTrue(AppHost.sentSince(sent).contains("subscribe"));
        return recorded;
    }

    /** The Upcoming tab, then its row at the index, once the list shows it. */
    private static void pickUpcoming(FragmentActivity content, int index) throws Exception {
        ((View) content.findViewById(R.id.tabUpcomingTextView).getParent()).performClick();
        RecyclerView[] rows = new RecyclerView[1];
        waitFor(() -> Views.fragment(content, UpcomingFragment.class) != null && Views.fragment(content, UpcomingFragment.class).getView() != null
                && (rows[0] = Views.fragment(content, UpcomingFragment.class).getView().findViewById(R.id.contentList)).getChildCount() > index);
        rows[0].getChildAt(index).performClick();
        AppHost.settle();
    }

    /** Manage's to-do row of the title opens its content screen, once that shows the title its offers give. */
    private static FragmentActivity openToDo(FragmentActivity manage, String title) throws Exception {
        waitFor(() -> AppHost.texts(ManageScreenTest.list(manage, "LocalToDoListFragment"), new StringBuilder()).toString().contains(title + "\n"));
        Views.row(ManageScreenTest.list(manage, "LocalToDoListFragment"), title).performClick();
        AppHost.settle();
        FragmentActivity content = (FragmentActivity) AppHost.open(manage, AppHost.next(manage));
        waitFor(() -> ManageScreenTest.texts(content).contains(title + "\n"));
        return content;
    }

    /** Get show: what its overlay offers, once it shows the texts (or after 15 s). */
    private static String getShow(FragmentActivity content, String... texts) throws Exception {
        Views.await(() -> ManageScreenTest.icon(content, content.getString(R.string.ACTION_ICON_GET_SHOW))).performClick();
        DialogFragment[] overlay = new DialogFragment[1];
        waitFor(() -> (overlay[0] = (DialogFragment) content.getSupportFragmentManager().findFragmentByTag("ActionOverlayDialog")) != null
                && overlay[0].getView() != null);
        return Views.waitForTexts(overlay[0].getView(), texts);
    }

    /**
     * Get show (what it offers goes to offered), Record, the options chosen (label and choice
     * pairs), Record: the to-do entry the stand-in stored, once Manage's to-do list shows it.
     */
    private static Map<String, Object> record(FragmentActivity content, StringBuilder offered, String... options) throws Exception {
        String record = content.getString(R.string.SCHEDULE_CREATE_RECORDING);
        offered.append(getShow(content, record));
        List<Map<String, Object>> toDos = Backends.mind.data.collections.get("toDo");
        int before = toDos.size();
        Views.click(content, "ActionOverlayDialog", record);
        for (int i = 0; i < options.length; i += 2) {
            ManageScreenTest.choose(content, options[i], options[i + 1]);
        }
        Views.click(content, "RecordingOptionsDialog", record);
        waitFor(() -> toDos.size() > before, () -> String.valueOf(toDos));
        Map<String, Object> recorded = toDos.get(toDos.size() - 1);
        FragmentActivity manage = (FragmentActivity) AppHost.navigate(content, ManageActivity.class);
        waitFor(() -> AppHost.texts(ManageScreenTest.list(manage, "LocalToDoListFragment"), new StringBuilder()).toString()
                .contains(recorded.get("title") + "\n"));
        return recorded;
    }

    private static String showOn(String shown) {
        for (String show : new String[]{"Puzzle Friends", "Story Garden"}) {
            if (shown.startsWith(show + "\n") || shown.contains("\n" + show + "\n")) {
                return show;
            }
        }
        return null;
    }
}
