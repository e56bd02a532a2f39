/*
 * Builds the manage pager's tab list from the current device when it is constructed. Each
 * supported feature adds a title and a tab view id, in to-do, OnePassManagerFragment and recording
 * history order. Titles and ids therefore share positions, and a missing feature shifts later tabs
 * left. getItem maps a position back to its fragment by comparing titles. setPrimaryItem records
 * the page the pager makes current, so the activity and the tab fragment can read it.
 */
package com.torvatro.android.screens.manage;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.eastlink.tivostream.R;
import com.torvatro.shared.util.AppContext;
import com.torvatro.uimodels.model.Device;
import com.torvatro.uimodels.model.AppModels;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.LocalToDoListFragment;
import unnamed.OnePassManagerFragment;
import unnamed.RecordingHistoryFragment;
import unnamed.ToDoListFragment;

/**
 * ManageTabsAdapter maintains the sections to be displayed in the Tab Strip and
 * the View Pager for the Manage Screen
 */
public class ManageTabsAdapter extends FragmentPagerAdapter {

    /**
     * Null until the pager first sets a primary item.
     */
    private Fragment currentFragment;
    private ManageActivity activity;
    private ArrayList<String> tabTitles = new ArrayList<String>();
    private ArrayList<Integer> tabIds = new ArrayList<Integer>();

    public ManageTabsAdapter(FragmentManager fragmentManager, ManageActivity activity) {
        super(fragmentManager);

        this.activity = activity;

        // Without a current device both lists stay empty and the pager has no pages.
        if (AppModels.getCore().getDeviceManager().hasCurrentDevice()) {
            Device device = AppModels.getCore().getDeviceManager().getCurrentDevice();

            if (device.supportsToDoList()) {
                tabTitles.add(this.activity.getString(R.string.MANAGE_TODO_TITLE));
                tabIds.add(R.id.tabToDoListTextView);
            }

            if (device.supportsManagingOnePasses()) {
                tabTitles.add(this.activity.getString(R.string.MANAGE_ONEPASS_MANAGER_TITLE));

                tabIds.add(R.id.tabOnePassManagerTextView);
            }

            if (device.supportsRecordingHistory()) {
                tabTitles.add(this.activity.getString(R.string.MANAGE_RECORDING_HISTORY_TITLE));
                tabIds.add(R.id.tabRecordingActivityTextView);
            }
        }
    }

    @Override
    public int getCount() {
        return tabTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end returns an empty title instead of throwing.
        if (position < tabTitles.size()) {
            return tabTitles.get(position);
        }

        return "";
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Remember the current active fragment
        if (currentFragment != object) {
            currentFragment = (Fragment) object;
        }
    }

    @Override
    public Fragment getItem(int position) {
        final String pageTitle = (String) getPageTitle(position);
        // Matching is done on the localized title text, so these strings must equal the ones added
        // in the constructor.
        if (Objects.equals(pageTitle, activity.getString(R.string.MANAGE_TODO_TITLE))) {

            if (AppContext.hasCurrentDevice()) {
                final Device currentDevice = AppContext.get();
                if (currentDevice.supportsCloudRecordings()) {
                    return ToDoListFragment.newInstance();
                }
            }

            return new LocalToDoListFragment();
        } else if (Objects.equals(pageTitle, activity.getString(R.string.MANAGE_ONEPASS_MANAGER_TITLE))) {
            return OnePassManagerFragment.newInstance();
        } else if (Objects.equals(pageTitle, activity.getString(R.string.MANAGE_RECORDING_HISTORY_TITLE))) {
            return RecordingHistoryFragment.newInstance();
        }

        return null;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public int getTabId(int position) {
        // Returns -1 for a position that has no tab.
        if (position < tabIds.size()) {
            return tabIds.get(position);
        }

        return -1;
    }
}
