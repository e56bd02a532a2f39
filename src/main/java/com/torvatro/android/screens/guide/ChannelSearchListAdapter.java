package com.torvatro.android.screens.guide;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torvatro.android.screens.search.SearchCompleteListener;
import com.torvatro.android.utils.TivoLogger;

import unnamed.ChannelSearchModel;
import unnamed.ChannelSearchModelListener;

/**
 * Adapter for the channel search in the guide
 */
public class ChannelSearchListAdapter extends BaseAdapter implements ChannelSearchModelListener {
    private ChannelSearchModel channelModel;
    private Activity activity;
    private SearchCompleteListener searchListener;
    private SearchUpdateListener updateListener;

    /**
     * Registers itself as the model's listener. Model callbacks may arrive off the UI thread, so
     * each one posts its work.
     */
    ChannelSearchListAdapter(Activity activity,
            ChannelSearchModel channelModel, SearchCompleteListener searchListener,
            SearchUpdateListener updateListener) {
        this.channelModel = channelModel;
        this.activity = activity;
        this.searchListener = searchListener;
        channelModel.setListener(this);
        this.updateListener = updateListener;
    }

    @Override
    public void onDataChanged() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // notifyDataSetChanged has to run on the UI thread. The refresh listener is
                // optional.
                notifyDataSetChanged();
                if (updateListener != null) {
                    updateListener.onRefresh();
                }

            }
        });

    }

    @Override
    public void onChannelSearchError() {
        // Only a GuideActivity host falls back to all channels on error. Other hosts ignore the
        // error.
        if (activity instanceof GuideActivity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((GuideActivity) activity).onSwitchToAllChannels();
                }
            });
        }

    }

    @Override
    public void onSearchCompleted() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (searchListener != null) {
                    searchListener.onSearchComplete();
                }

            }
        });

    }

    @Override
    public int getCount() {
        // The count comes straight from the model on each call and is logged every time.
        TivoLogger.debug("ChannelSearchListAdapter", "Count from adapter: " + channelModel.getCount());
        return this.channelModel.getCount();
    }

    @Override
    public Object getItem(int position) {
        return this.channelModel.getChannelSearchItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across searches.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelSearchItemView item;

        if (convertView == null) {
            item = new ChannelSearchItemView(activity);
        } else {
            item = (ChannelSearchItemView) convertView;
        }
        item.bind(this.channelModel.getChannelSearchItem(position));
        return item;
    }

    public interface SearchUpdateListener {
        /**
         * Search UI should be refreshed
         */

        void onRefresh();
    }

}
