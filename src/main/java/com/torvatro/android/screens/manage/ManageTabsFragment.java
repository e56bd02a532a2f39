package com.torvatro.android.screens.manage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.eastlink.tivostream.R;
import com.google.android.material.tabs.TabLayout;
import com.torvatro.util.UserLocaleSettings;

import unnamed.ManageMainFragmentBinding;

public class ManageTabsFragment extends Fragment {
    private ManageTabsAdapter tabsAdapter;
    protected ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ManageMainFragmentBinding binding = ManageMainFragmentBinding.inflate(inflater, container, false);

        // Kept for setupTabs, which runs from q2 after these fields are set.
        viewPager = binding.viewPager;
        tabLayout = binding.tabLayout;

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupTabs();
    }

    protected void setupTabs() {
        // The host from getActivity() must be a ManageActivity, or this cast throws.
        tabsAdapter = new ManageTabsAdapter(getChildFragmentManager(), (ManageActivity) getActivity());
        viewPager.setAdapter(tabsAdapter);

        // The limit is one less than the section count: 3 sections give 2. That keeps all three
        // pages alive while switching tabs.
        viewPager.setOffscreenPageLimit(ManageActivity.ManageSection.values().length - 1);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Skipped while the adapter has not yet recorded a current fragment.
                if (tabsAdapter.getCurrentFragment() != null) {
                    ((ManageTabFragment) tabsAdapter.getCurrentFragment()).loadContent();
                }
            }
        });
        tabLayout.setupWithViewPager(viewPager);

        // To make TabLayout more accessible, each tab's TextView gets its tab id and a content description
        // equal to its user visible text
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (tabLayout.getTabAt(i) != null) {
                // Iterate through each tab layout and set the content description explicitly
                ViewGroup tabLayoutViewGroup = (ViewGroup) tabLayout.getChildAt(0);
                ViewGroup tabViewGroup = (ViewGroup) tabLayoutViewGroup.getChildAt(i);

                for (int j = 0; j < tabViewGroup.getChildCount(); j++) {
                    View view = tabViewGroup.getChildAt(j);

                    if (view instanceof TextView) {
                        view.setId(tabsAdapter.getTabId(i));
                        view.setContentDescription(((TextView) view).getText().toString());
                    }
                }
            }
        }
    }

    public ManageTabFragment getCurrentTabFragment() {
        return (ManageTabFragment) tabsAdapter.getCurrentFragment();
    }

    /**
     * Switches section displayed on Device.
     *
     * @param section new section to display.
     */
    public void selectSection(ManageActivity.ManageSection section) {
        // Ignored until both the view and the adapter exist.
        if (viewPager == null || tabsAdapter == null) {
            return;
        }
        // The page is the one of the section's tab: tabs the device does not support are left
        // out, so a section's position depends on the tabs before it.
        switch (section) {
            case TO_DO_LIST:
                selectTab(R.id.tabToDoListTextView);
                break;
            case ONEPASS_MANAGER:
                selectTab(R.id.tabOnePassManagerTextView);
                break;
            case RECORDING_HISTORY:
                selectTab(R.id.tabRecordingActivityTextView);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the page of the tab with the id; nothing changes when the device has no such tab.
     */
    private void selectTab(int tabId) {
        for (int position = 0; position < tabsAdapter.getCount(); position++) {
            if (tabsAdapter.getTabId(position) == tabId) {
                viewPager.setCurrentItem(position, false);
            }
        }
    }

    public void applyLocaleSettings(UserLocaleSettings localeSettings) {

        ManageTabFragment fragment = getCurrentTabFragment();
        if (fragment != null) {
            fragment.applyLocaleSettings(localeSettings);
        }
    }

    public void refreshCurrentTab() {

        ManageTabFragment fragment = getCurrentTabFragment();
        if (fragment != null) {
            fragment.onSaveChanges();
        }
    }
}
