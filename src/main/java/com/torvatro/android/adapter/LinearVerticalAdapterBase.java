/*
 * Supplies the visible-range calculation for adapters whose RecyclerView uses a
 * LinearLayoutManager. The three constructors all lead to the base adapter, which binds the model
 * and tracks scrolling.
 */
package com.torvatro.android.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvatro.android.widget.TivoVerticalRecyclerView;
import com.torvatro.uimodels.model.ListModel;

public abstract class LinearVerticalAdapterBase<T extends RecyclerView.ViewHolder, V extends ListModel> extends RecyclerViewBaseAdapter<T, V> {
    protected LinearVerticalAdapterBase(Activity activity, TivoVerticalRecyclerView recyclerView, View emptyView, V models) {
        this(activity, recyclerView, emptyView, models, false);
    }

    protected LinearVerticalAdapterBase(Activity activity, TivoVerticalRecyclerView recyclerView, View emptyView, V models, boolean isDragAllowed) {
        this(activity, recyclerView, emptyView, null, models, isDragAllowed);
    }

    protected LinearVerticalAdapterBase(Activity activity, TivoVerticalRecyclerView recyclerView, View emptyView, ProgressBar progressBar, V models, boolean isDragAllowed) {
        super(activity, recyclerView, emptyView, progressBar, models);
    }

    @Override
    protected int[] getVisibleRange(RecyclerView recyclerView) {
        // The cast requires the list to use a LinearLayoutManager or a subclass of it.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        final int first = linearLayoutManager.findFirstVisibleItemPosition();
        // Both ends are inclusive, so first 3 and last 7 give a count of 7 - 3 + 1 = 5.
        final int visible = linearLayoutManager.findLastVisibleItemPosition() - first + 1;
        return new int[]{first, visible};
    }
}
