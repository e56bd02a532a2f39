/*
 * Keeps a cached row count that changes only on the UI thread inside onModelChanged, right before
 * notifyDataSetChanged, so the list never sees a size the adapter has not announced. Construction
 * installs the scroll listener and then calls setModel. Item, size, query, ready and error events
 * all funnel into onModelChanged; fetch errors are only logged, and selection, start and clean-up
 * events are ignored. Subclasses supply the row views and reach the model through getModel.
 */
package com.torvatro.android.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import com.torvatro.android.utils.TivoLogger;
import com.torvatro.shared.common.ModelError;
import com.torvatro.uimodels.model.ListModel;
import com.torvatro.uimodels.model.ListModelListener;
import com.torvatro.uimodels.model.ModelRunningState;

/**
 * A ListView adapter over a list model. It owns the model: it starts it, listens to it, and
 * stops and destroys it in {@link #destroy()}. While the model loads the progress bar shows; an
 * empty model shows the empty view instead of the list. The list asks the model for the rows
 * around the ones visible (the model's window) as the user scrolls. Model callbacks may come on
 * any thread; the views are changed on the UI thread.
 */
public abstract class ModelListAdapter extends BaseAdapter implements ListModelListener {

    private static final String TAG = "ModelListAdapter";

    protected final Activity activity;
    protected final AbsListView listView;
    protected final View emptyView;
    protected final ProgressBar progressBar;
    private ListModel model;
    /**
     * The size reported to the list. It is reset to 0 on a model swap and refreshed only in
     * onModelChanged's UI runnable.
     */
    private int count;

    protected ModelListAdapter(Activity activity, AbsListView listView, View emptyView, ListModel model) {
        this(activity, listView, emptyView, null, model);
    }

    protected ModelListAdapter(Activity activity, AbsListView listView, View emptyView, ProgressBar progressBar, ListModel model) {
        this.activity = activity;
        this.listView = listView;
        this.emptyView = emptyView;
        this.progressBar = progressBar;
        if (listView != null) {
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Skipped while no row is visible, since firstVisibleItem + visibleItemCount -
                    // 1 would then fall before the first row. For example, rows 10 to 14 visible
                    // gives the window 10 to 14.
                    if (ModelListAdapter.this.model != null && visibleItemCount > 0) {
                        ModelListAdapter.this.model.setCurrentWindowWrappable(firstVisibleItem,
                                firstVisibleItem + visibleItemCount - 1, false);
                    }
                }
            });
        }
        // Runs after the scroll listener is set. setModel may start the model and post UI work
        // from inside the constructor, before a subclass's own fields are assigned.
        setModel(model);
    }

    /**
     * Replaces the model; the old one is stopped and destroyed.
     */
    protected void setModel(ListModel newModel) {
        // The old model is released before the new one is stored, so it stops reporting to this
        // adapter. The count stays 0 until the new model's size is read on the UI thread.
        releaseModel();
        model = newModel;
        count = 0;
        if (model == null) {
            return;
        }
        model.setListener(this);
        ModelRunningState state = model.getRunningState();
        // An already ready model is not restarted; its size is shown at once and the progress bar
        // is not shown.
        if (state == ModelRunningState.READY) {
            onModelChanged();
            return;
        }
        // Only a model with no state, or one that is new, stopped, failed or destroyed, is
        // started; any other state is left to run on. In both cases the progress bar shows until a
        // model event reaches onModelChanged.
        if (state == null || state == ModelRunningState.NEW || state == ModelRunningState.STOPPED
                || state == ModelRunningState.ERROR || state == ModelRunningState.DESTROYED) {
            model.start();
        }
        showLoading(true);
    }

    protected ListModel getModel() {
        return model;
    }

    private void releaseModel() {
        if (model != null) {
            // The listener is cleared first, so the stopping model cannot call back into this
            // adapter.
            model.setListener(null);
            model.stop();
            model.destroy();
            model = null;
        }
    }

    /**
     * Stops listening and releases the model.
     */
    public void destroy() {
        if (listView != null) {
            // Detached so the list no longer holds this adapter through its scroll listener.
            listView.setOnScrollListener(null);
        }
        releaseModel();
    }

    private void showLoading(final boolean loading) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null) {
                    progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * Reads the model's size again and redraws the list.
     */
    protected void onModelChanged() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                // The size is read here, on the UI thread, so the count and notifyDataSetChanged
                // change together; a null model counts as empty.
                count = model != null ? model.getCount() : 0;
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                boolean empty = count == 0;
                if (emptyView != null) {
                    emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                }
                if (listView != null) {
                    // The list is hidden only when an empty view can take its place; without one,
                    // an empty list stays visible.
                    listView.setVisibility(empty && emptyView != null ? View.GONE : View.VISIBLE);
                }
                notifyDataSetChanged();
            }
        });
    }

    private void runOnUi(Runnable runnable) {
        // Work for a missing or finishing activity is dropped rather than posted. runOnUiThread
        // runs the work at once when already on the UI thread.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(runnable);
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes when rows before it are added or removed.
        return position;
    }

    @Override
    public void onEmptyList() {
        onModelChanged();
    }

    @Override
    public void onIdsReady() {
        onModelChanged();
    }

    @Override
    public void onItemsDeleted(int index, int itemCount) {
        onModelChanged();
    }

    @Override
    public void onItemsFetchError(int index, int itemCount) {
        // Only logged; the count and views stay as they were. The end printed is index +
        // itemCount, one past the last item, so index 20 with 5 items prints 20 to 25.
        TivoLogger.logError(TAG, "Failed to fetch items from " + index + " to " + (index + itemCount));
    }

    @Override
    public void onItemsReady(int index, int itemCount) {
        onModelChanged();
    }

    @Override
    public void onModelError(ModelError error) {
        onModelChanged();
    }

    @Override
    public void onModelReady() {
        onModelChanged();
    }

    @Override
    public void onModelStarted(boolean wasRefresh) {
    }

    @Override
    public void onQueryReset() {
        onModelChanged();
    }

    @Override
    public void onSelectionChanged(int currentItemPosition) {
    }

    @Override
    public void onSelectionModeEnded(int allSelectedCount) {
    }

    @Override
    public void onSelectionModeStarted(int allSelectedCount) {
    }

    @Override
    public void onSizeChanged() {
        onModelChanged();
    }

    @Override
    public void onCleanUp() {
    }

    @Override
    public void onScrollToPosition(final int position) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if (listView != null) {
                    // setSelection scrolls the list so the row at this position shows.
                    listView.setSelection(position);
                }
            }
        });
    }
}
