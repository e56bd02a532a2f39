package com.torvatro.android.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * Base of the app's ListView adapters: keeps the screen, the list, its empty view and the model
 * the rows come from. The list shows the empty view while the adapter has no rows.
 */
public abstract class ListAdapterBase extends BaseAdapter {

    protected final Activity screen;
    protected final ListView listView;
    protected final View emptyView;
    protected final Object model;

    protected ListAdapterBase(Activity screen, ListView listView, View emptyView, Object model) {
        this.screen = screen;
        this.listView = listView;
        this.emptyView = emptyView;
        this.model = model;
        if (listView != null && emptyView != null) {
            listView.setEmptyView(emptyView);
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }
}
