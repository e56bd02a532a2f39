package com.torvatro.android.screens.guide;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.SearchView;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.search.SearchCompleteListener;
import com.torvatro.uimodels.model.channel.ChannelItemModel;
import com.torvatro.util.AndroidDeviceUtils;

import unnamed.ChannelSearchModel;

/**
 * The guide's channel search: the search view in the guide's search bar sends what the user
 * types to the channel search model, the matching channels are listed under the bar, and picking
 * one selects that channel in the guide. Search mode lasts from opening the search view until it
 * is closed or exitSearchMode is called (back key, leaving the screen).
 */
class ChannelSearchController implements SearchView.OnQueryTextListener, SearchCompleteListener,
        ChannelSearchListAdapter.SearchUpdateListener {

    private final GuideActivity activity;
    private final SearchView searchView;
    private final ChannelSearchModel model;
    private final ListPopupWindow resultsPopup;
    private boolean searchModeActive;

    ChannelSearchController(GuideActivity activity, LinearLayout searchWidgetView, ChannelSearchModel model) {
        this.activity = activity;
        this.model = model;
        this.searchView = searchWidgetView.findViewById(R.id.channelSearchItem);
        ChannelSearchListAdapter adapter = new ChannelSearchListAdapter(activity, model, this, this);
        resultsPopup = new ListPopupWindow(activity);
        resultsPopup.setAnchorView(searchWidgetView);
        resultsPopup.setAdapter(adapter);
        resultsPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChannelItemModel channel = ChannelSearchController.this.model.getChannelSearchItem(position);
                exitSearchMode();
                if (channel != null) {
                    ChannelSearchController.this.activity.setSelectedChannel(channel);
                }
            }
        });
        if (searchView != null) {
            searchView.setOnQueryTextListener(this);
            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchModeActive = true;
                }
            });
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    endSearch();
                    return false;
                }
            });
        }
    }

    boolean isSearchModeActive() {
        return searchModeActive;
    }

    /** Leaves search mode: the results go away and the search view closes. */
    void exitSearchMode() {
        endSearch();
        AndroidDeviceUtils.collapseSearchView(searchView);
    }

    private void endSearch() {
        searchModeActive = false;
        resultsPopup.dismiss();
        model.search("");
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        searchModeActive = true;
        model.search(newText == null ? "" : newText.trim());
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }

    @Override
    public void onSearchComplete() {
        onRefresh();
    }

    /** Shows the results under the search bar while there are some, hides them otherwise. */
    @Override
    public void onRefresh() {
        if (searchModeActive && model.getCount() > 0 && !activity.isFinishing()) {
            if (!resultsPopup.isShowing()) {
                resultsPopup.show();
            }
        } else if (resultsPopup.isShowing()) {
            resultsPopup.dismiss();
        }
    }
}
