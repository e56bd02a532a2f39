package com.torvatro.android.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

import com.torvatro.uimodels.model.ListModel;

/**
 * A {@link ModelListAdapter} with a progress bar shown while the model loads.
 */
public abstract class ListModelAdapter extends ModelListAdapter {

    protected ListModelAdapter(Activity activity, AbsListView listView, View emptyView, ProgressBar progressBar, ListModel model) {
        super(activity, listView, emptyView, progressBar, model);
    }

    /** The list the adapter fills. */
    protected AbsListView getListView() {
        return listView;
    }
}
