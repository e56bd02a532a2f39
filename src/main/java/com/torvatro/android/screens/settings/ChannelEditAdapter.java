/*
 * Adapts a ChannelEditListModel to a ListView of favorite-channel rows. The constructor registers
 * the adapter with the model as its listener. onItemsReady hands each batch to the base adapter
 * and then, on the UI thread, hides the loading bar once a batch has items. getView reuses
 * ChannelEditItemView rows and binds each one to the model item at its position, using logo
 * dimensions read once from resources.
 */
package com.torvatro.android.screens.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.eastlink.tivostream.R;
import com.torvatro.android.adapter.ModelListAdapter;
import com.torvatro.android.screens.AbstractNavigationActivity;
import com.torvatro.uimodels.model.channel.ChannelEditListItem;
import com.torvatro.uimodels.model.channel.ChannelEditListModel;

public class ChannelEditAdapter extends ModelListAdapter {

    private AbstractNavigationActivity activity;
    private ChannelEditListModel channelsModel;
    private ProgressBar loadingBar;

    private int logoWidth;
    private int logoHeight;

    /**
     * The loading bar is kept here as well as passed to the base adapter, so hideLoadingBar can
     * reach it. The logo size is read once so every bind uses the same pixel values, and the int
     * cast truncates, so 47.6 becomes 47.
     */
    ChannelEditAdapter(AbstractNavigationActivity activity,
                    ListView contentListView,
                    View emptyView,
                    ProgressBar loadingBar,
                    ChannelEditListModel channelEditModels) {
        super(activity, contentListView, emptyView, loadingBar, channelEditModels);

        this.loadingBar = loadingBar;
        this.activity = activity;
        this.channelsModel = channelEditModels;
        this.channelsModel.setListener(this);
        this.logoWidth = (int) activity.getResources().getDimension(R.dimen.raw_channel_logo_width);
        this.logoHeight = (int) activity.getResources().getDimension(R.dimen.raw_channel_logo_height);
    }

    /**
     * A batch of zero items leaves the bar showing. The visibility check skips a repeated set once
     * the bar is already gone.
     */
    private void hideLoadingBar(int numberOfItems) {
        // hide loading bar once the first items are ready
        if (numberOfItems > 0 && loadingBar != null && loadingBar.getVisibility() != View.GONE) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public ChannelEditListItem getItem(int position) {
        // The true flag is passed on every lookup. A null result is bound as the row's loading
        // state.
        return this.channelsModel.getChannelEditListItem(position, true);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelEditItemView channelView;
        if (convertView == null) {
            channelView = new ChannelEditItemView(activity);
        } else {
            // The cast holds because this adapter creates no other row type.
            channelView = (ChannelEditItemView) convertView;
        }
        channelView.bind(getItem(position), logoWidth, logoHeight);
        return channelView;
    }

    @Override
    public void onItemsReady(final int start, final int numberOfItems) {
        super.onItemsReady(start, numberOfItems);
        // The change is posted through runOnUiThread, so the view is touched on the UI thread
        // whichever thread delivers the callback. numberOfItems is this batch's count, not the
        // list total.
        activity.runOnUiThread(() -> hideLoadingBar(numberOfItems));
    }
}
