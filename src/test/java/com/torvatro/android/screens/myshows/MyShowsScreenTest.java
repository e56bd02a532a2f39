package com.torvatro.android.screens.myshows;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My Shows opens from the start command's argument with its two parts in place: the recent
 * activity above, the list with its filter below.
 */
@RunWith(RobolectricTestRunner.class)
public class MyShowsScreenTest {

    @Test
    public void opensWithRecentActivityAndListFound() throws Exception {
        Backends.start();
        // The app starts as from the launcher first, so its core is up when My Shows opens.
        AppHost.launch(null, null);
        Activity activity = AppHost.launch(MyShowsActivity.class.getName(), null);

        assertFalse(activity.isFinishing());
        FragmentActivity screen = (FragmentActivity) activity;
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.top_fragment_container) instanceof RecentActivityFragment);
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.bottom_fragment_container) instanceof MyShowsListFragment);
        for (int id : new int[]{R.id.contentListTitle, R.id.contentList, R.id.myShowsFilterSpinner, R.id.myShowsList}) {
            assertNotNull(activity.findViewById(id));
        }
    }
}
