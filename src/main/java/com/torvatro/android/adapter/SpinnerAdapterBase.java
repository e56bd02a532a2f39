package com.torvatro.android.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import com.torvatro.android.utils.TivoLogger;
import com.torvatro.shared.common.ModelError;
import com.torvatro.uimodels.model.ListModel;
import com.torvatro.uimodels.model.ListModelListener;

/**
 * Base class for the adapter for spinners, use to provide data to spinner widgets. Converts
 * ListModel models into adapters to provide data to spinners.
 */
public abstract class SpinnerAdapterBase extends BaseAdapter implements ListModelListener {

    private Activity activity;
    private boolean dirty;
    protected ListModel model;
    private int count;

    /**
     * Constructor for spinner adapter.
     *
     * @param screen activity that will be running this listener, used to run things on the UI thread.
     * @param lists  model to get data for the spinner from.
     */
    protected SpinnerAdapterBase(Activity screen, ListModel lists) {
        this.activity = screen;
        this.model = lists;

        // Dirty from the start, so the first getCount reads the model. The listener is attached
        // before start so callbacks raised by starting are received.
        dirty = true;
        model.setListener(this);
        model.start();
    }

    private void onModelChanged() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set on the UI thread just before the refresh, so the adapter's count is re-read
                // from the model then.
                dirty = true;
                notifyDataSetChanged();
            }
        });
    }

    public void onModelReady() {
        onModelChanged();
    }

    public void onModelError(ModelError error) {
    }

    public void onModelStarted(boolean isFirstStart) {
    }

    public void onScrollToPosition(int index) {
    }

    public void onQueryReset() {
    }

    public void onSizeChanged() {
        onModelChanged();
    }

    public void onEmptyList() {
        onModelChanged();
    }

    public void onItemsReady(int index, int count) {
        onModelChanged();
    }

    public void onIdsReady() {
        onModelChanged();
    }

    public void onItemsFetchError(int index, int count) {
        TivoLogger.logError("SpinnerAdapterBase", " Failed to fetch items from " + index + " to " + (index + count));
    }

    public void onItemsDeleted(int index, int deleteCount) {
    }

    public void onSelectionModeStarted(int itemsToBeModifiedCount) {
    }

    public void onSelectionChanged(int selectedCount) {
    }

    public void onSelectionModeEnded(int itemsModifiedCount) {
    }

    public void onCleanUp() {
    }

    public int getCount() {
        if (dirty) {
            // Cached until the next change notification; deletions alone do not mark it dirty.
            count = model.getCount();
            dirty = false;
        }
        return count;
    }

    public long getItemId(int position) {
        // Ids are the positions themselves, so they are not stable across reordering.
        return position;
    }
}
