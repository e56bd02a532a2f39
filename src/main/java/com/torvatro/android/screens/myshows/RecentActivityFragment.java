/*
 * Lists the recent-activity items handed in by its owner through the base list fragment's first
 * list, with its own title and empty-list text. A tapped item that carries content opens that
 * content's screen.
 */
package com.torvatro.android.screens.myshows;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.ScreenNavigator;
import com.torvatro.uimodels.model.ListItemModel2;
import com.torvatro.uimodels.model.ListModel;
import com.torvatro.uimodels.model.contentmodel.ContentItemModel;

import unnamed.ContentListFragmentBase;

/**
 * The top of My Shows: what was recently recorded or watched; a tap opens the content.
 */
public class RecentActivityFragment extends ContentListFragmentBase {

    /**
     * The model becomes the base class's first list; nothing else is kept here.
     */
    public void setRecentActivityModel(ListModel recentActivityListModel) {
        setFirstModel(recentActivityListModel);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * A recording opens its own content screen.
     */
    @Override
    protected void onFirstItemClick(int position, ListItemModel2 item) {
        // Other item types do nothing, and a fragment no longer attached to an activity has
        // nowhere to open the screen from.
        if (item instanceof ContentItemModel && getActivity() != null) {
            ScreenNavigator.openContentDetails(getActivity(), ((ContentItemModel) item).createContentViewModel(null), false);
        }
    }

    @Override
    protected int getTitleResId() {
        return R.string.MYSHOWS_RECENT_ACTIVITY;
    }

    @Override
    protected int getEmptyResId() {
        return R.string.MYSHOWS_RECENT_ACTIVITY_NONE;
    }
}
