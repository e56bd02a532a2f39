package com.torvatro.android.screens.guide;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Views;
import com.torvatro.android.screens.content.ContentScreenActivity;

import org.robolectric.Robolectric;

/** The guide's steps that the tests of the screens it leads to take. */
public final class GuidePages {

    private GuidePages() {
    }

    /**
     * The guide through the home screen's navigation bar, once its first row (NEWS2) shows what
     * is on now; a long press on that channel tunes to it.
     */
    public static GuideActivity tuneFirstChannel(Activity home) throws Exception {
        GuideActivity guide = (GuideActivity) AppHost.navigate(home, GuideActivity.class);
        ChannelListFragment channels = (ChannelListFragment) guide.getSupportFragmentManager().findFragmentById(R.id.channelList);
        Views.await(() -> AppHost.texts(channels.getView(), new StringBuilder()).toString()
                .matches("(?s).*NEWS2\n+(Morning Report|Midday Update|Evening Desk).*") ? Boolean.TRUE : null);
        ((ViewGroup) channels.getListView().getChildAt(0)).getChildAt(0).performLongClick();
        return guide;
    }

    /**
     * The guide through the home screen's navigation bar, once it lists its four channels; the
     * row at position opens the content screen of the show on now, started as Android would.
     */
    public static FragmentActivity openShowOnNow(Activity home, int position) throws Exception {
        FragmentActivity guide = (FragmentActivity) AppHost.navigate(home, GuideActivity.class);
        ListView channels = ((ChannelListFragment) guide.getSupportFragmentManager().findFragmentById(R.id.channelList)).getListView();
        Views.waitFor(() -> channels.getAdapter() != null && channels.getAdapter().getCount() == 4);
        channels.performItemClick(null, position, position);
        return contentOpened(guide);
    }

    /**
     * The guide through the navigation bar of from, once it lists its four channels; the
     * schedule of the channel at position (its row's channel tapped), then its first showing of
     * the title: the content screen it opens, started as Android would.
     */
    public static FragmentActivity openShowing(Activity from, int position, String title) throws Exception {
        FragmentActivity guide = (FragmentActivity) AppHost.navigate(from, GuideActivity.class);
        ListView channels = ((ChannelListFragment) guide.getSupportFragmentManager().findFragmentById(R.id.channelList)).getListView();
        Views.waitFor(() -> channels.getAdapter() != null && channels.getAdapter().getCount() == 4 && channels.getChildCount() > position);
        ListView schedule = ((ScheduleListFragment) guide.getSupportFragmentManager().findFragmentById(R.id.scheduleList)).getListView();
        int[] showing = {-1};
        // The schedule lists the day's rest from the guide's half hour: a title no longer on today
        // is found by moving the guide's time on (its picker's next) into the next day.
        for (int tries = 0; tries < 4 && showing[0] < 0; tries++) {
            if (tries > 0) {
                guide.onBackPressed();
                AppHost.settle();
                ((ViewGroup) guide.findViewById(R.id.timeSlotPicker)).getChildAt(2).performClick();
                AppHost.settle();
            }
            ((ViewGroup) channels.getChildAt(position)).getChildAt(0).performClick();
            int last = tries;
            Views.waitFor(() -> {
                for (int i = 0; schedule.getAdapter() != null && i < schedule.getAdapter().getCount() && showing[0] < 0; i++) {
                    showing[0] = AppHost.texts(schedule.getAdapter().getView(i, null, schedule), new StringBuilder()).indexOf(title + "\n") >= 0 ? i : -1;
                }
                return showing[0] >= 0 || last < 3 && schedule.getAdapter() != null && schedule.getAdapter().getCount() > 0;
            });
        }
        schedule.performItemClick(null, showing[0], showing[0]);
        return contentOpened(guide);
    }

    private static FragmentActivity contentOpened(FragmentActivity guide) {
        AppHost.settle();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertNotNull(next);
        return (FragmentActivity) AppHost.setUp(Robolectric.buildActivity(ContentScreenActivity.class, next));
    }
}
