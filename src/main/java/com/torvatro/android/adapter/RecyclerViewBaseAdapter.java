/*
 * Bridges a ListModel to a RecyclerView. The adapter owns one model at a time, listens to it, and
 * turns its callbacks into UI-thread refreshes of the list, the progress bar and the error text. A
 * scroll listener records the first visible position and visible count from the subclass's
 * getVisibleRange, and when scrolling settles it asks the model to load that window. The item
 * count is cached and re-read from the model only after a change marks it stale. Subclasses supply
 * the layout-specific range and can hook scroll start and stop, the image views to cancel on
 * recycle, and the error text.
 */
package com.torvatro.android.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torvatro.android.utils.ImageLoadUtils;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.android.widget.EpisodeRecyclerView;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.shared.common.ModelError;
import com.torvatro.uimodels.model.ListModel;
import com.torvatro.uimodels.model.ListModelListener;
import com.torvatro.uimodels.model.ModelRunningState;
import com.torvatro.util.EpisodeTextUtils;

public abstract class RecyclerViewBaseAdapter<T extends RecyclerView.ViewHolder, V extends ListModel> extends RecyclerView.Adapter<T> implements ListModelListener {
    protected EpisodeRecyclerView recyclerView;
    private ProgressBar progressBar = null;
    private boolean initialized = false;
    private V model;
    /**
     * Sum of vertical dy since the last drag began. It is reset to 0 on SCROLL_STATE_DRAGGING and
     * reported to pageListener when one is set.
     */
    private int scrollDistance;

    /**
     * Cached result of model.getCount(). countStale makes getItemCount re-read it after
     * notifyChanged or a deletion.
     */
    private int itemCount = 0;
    private boolean countStale = true;
    protected Activity activity;
    private ScrollDistanceListener pageListener;
    private boolean scrolling;
    /**
     * Last range seen by onScrolled. It sets the model window when scrolling stops and on
     * refreshWindow, and it is the default preload size in fast scroll.
     */
    private int firstVisible;
    private int visibleCount;
    /**
     * fastScroll makes onScrollToPosition jump straight to the target and reload a window around
     * it. A positive windowSize replaces the visible count as the number of rows loaded on each
     * side.
     */
    public boolean fastScroll = false;
    public int windowSize = 0;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // An empty list has nothing to load, so scroll state changes are ignored.
            if (getItemCount() == 0) {
                return;
            }

            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    scrolling = false;
                    onScrollStopped();
                    // The model is told which rows to load only once the list settles, using the
                    // last range recorded by onScrolled.
                    setWindow(firstVisible, visibleCount);
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    scrolling = true;
                    scrollDistance = 0;
                    onScrollStarted();
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int[] visibleRange = getVisibleRange(recyclerView);
            final int first = visibleRange[0];
            final int visible = visibleRange[1];
            // Ranges with no visible items are not recorded, nor are callbacks during
            // construction, before initialized is set.
            if ((visible != 0) && initialized) {
                firstVisible = first;
                visibleCount = visible;
                // Distance keeps adding up through the fling that follows a drag, because
                // scrolling is cleared only at idle.
                if (getItemCount() != 0 && scrolling) {
                    scrollDistance += dy;
                    if (pageListener != null) {
                        pageListener.onScrollDistanceChanged(dy, scrollDistance);
                    }
                }
            }
        }

    };

    /**
     * Sets the empty message after the protected constructor has run, because setModel inside that
     * constructor first sets it to null.
     */
    public RecyclerViewBaseAdapter(Activity screen, EpisodeRecyclerView recyclerView, View emptyView, ProgressBar progressBar,
                                   V models, String emptyMessage) {
        this(screen, recyclerView, emptyView, progressBar, models);
        recyclerView.setEmptyMessage(emptyMessage);
    }

    protected RecyclerViewBaseAdapter(Activity screen, EpisodeRecyclerView recyclerView, View emptyView, ProgressBar progressBar, V models) {
        this.activity = screen;
        this.recyclerView = recyclerView;
        recyclerView.setEmptyView(emptyView);

        this.recyclerView.addOnScrollListener(scrollListener);

        this.progressBar = progressBar;
        setModel(models, null);
        // Set only after setModel, so scroll callbacks raised while the first model is bound are
        // ignored by onScrolled.
        initialized = true;
    }

    private boolean isActivityAlive() {
        // Checks that the activity is not destroyed, unlike the isFinishing checks used by the
        // UI-thread posts.
        return this.activity != null && !this.activity.isDestroyed();
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int adapterPosition);
    }

    private void setWindow(final int first, final int visible) {
        // Turns a start and a count into an inclusive end index: first 10 and visible 5 ask for
        // rows 10 to 14.
        model.setCurrentWindowWrappable(first, first + visible - 1, false);
    }

    /**
     * Shared handler for most model callbacks. On the UI thread it hides the progress bar, shows
     * the list and refreshes with a stale count. Nothing runs while the activity is finishing.
     */
    public void onModelChanged() {
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressBar != null) {
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    recyclerView.setVisibility(View.VISIBLE);

                    // Update the list to get the new data
                    notifyChanged();
                }
            });
        }
    }

    /**
     * The listener is detached first, so callbacks raised while the model stops no longer reach
     * this adapter. The model is then stopped, destroyed and dropped, so the adapter ends its
     * lifecycle.
     */
    private void releaseModel() {
        if (model != null) {
            // Detach our current listener
            detachListener();

            // Stop and destroy our current model
            model.stop();
            model.destroy();
            model = null;
        }
    }

    protected V getModel() {
        return model;
    }

    /**
     * Replaces the current model. The old one is released, the new one gets this adapter as
     * listener, and its running state decides whether to start it behind a progress bar or render
     * it at once.
     */
    protected void setModel(V newModel, String emptyMessage) {
        recyclerView.setEmptyMessage(emptyMessage);
        if (model != null) {
            // Release our old model
            releaseModel();
        }

        model = newModel;
        // Attach our listener to the new model
        attachListener();

        // The new model must not be null, since getRunningState is called on it directly.
        ModelRunningState modelRunningState = model.getRunningState();
        if (modelRunningState != null) {
            switch (modelRunningState) {
            case STOPPED:
            case NEW:
            case ERROR:
            case DESTROYED:
                // Any inactive state starts the model, then falls through to STARTED, which shows
                // the progress bar and hides the list until data arrives.
                model.start();
                // fall through to show the progress bar

            case STARTED:
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                recyclerView.setVisibility(View.GONE);
                break;

            case READY:
                // The model is already loaded, so the list refreshes at once without a progress
                // bar.
                onModelChanged();
                break;

            default:
                break;
            }
        } else {
            // With no running state the model is started, but the progress bar and list visibility
            // are left as they are.
            model.start();
        }
    }

    protected boolean isModelReady() {
        // True only for a READY model; a null model gives false.
        return getModel() != null && getModel().getRunningState().equals(ModelRunningState.READY);
    }

    protected void notifyChanged() {
        // The count is marked stale before posting, so any getItemCount call from here on re-reads
        // the model.
        countStale = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    protected void detachListener() {
        model.setListener(null);
    }

    /**
     * Sends the last recorded visible range to the model again, without waiting for a scroll to
     * stop.
     */
    public void refreshWindow() {
        setWindow(firstVisible, visibleCount);
    }

    public void setSelectedIndex(int index) {
        if (model != null) {
            model.setSelectedIndex(index);
        }
    }

    /**
     * Afterwards the model is null, so getItemCount keeps returning the last cached count and
     * setSelectedIndex does nothing.
     */
    public void destroy() {
        recyclerView.removeOnScrollListener(scrollListener);
        releaseModel();
    }

    @Override
    public void onScrollToPosition(final int position) {
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager llm = ((LinearLayoutManager)recyclerView.getLayoutManager());
                        // Fast scroll jumps so the target becomes the first row, then loads
                        // preLoadCount rows on each side. Position 50 with windowSize 20 asks for
                        // rows 30 to 69, and position 5 clamps to rows 0 to 39.
                        if (fastScroll) {
                            llm.scrollToPositionWithOffset(position, 0);
                            int preLoadCount = visibleCount;
                            if (windowSize > 0) {
                                preLoadCount = windowSize;
                            }
                            int first = position - preLoadCount;
                            if (first < 0) {
                                first = 0;
                            }
                            setWindow(first, preLoadCount * 2);
                        } else if (position >= llm.findLastVisibleItemPosition()) {
                            View lastView = llm.findViewByPosition(llm.getChildCount() - 1);
                            int offset = (lastView != null) ? lastView.getLeft() - lastView.getMeasuredWidth() : 0;
                            llm.scrollToPositionWithOffset(position, offset);
                        } else if (position <= llm.findFirstVisibleItemPosition()) {
                            View firstView = llm.findViewByPosition(llm.findFirstVisibleItemPosition());
                            int offset = (position == 0 || firstView == null) ? 0 : firstView.getRight() - firstView.getLeft();
                            llm.scrollToPositionWithOffset(position, offset);
                        }
                    } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                        // Staggered grids use a vertical offset from the same lookup: top minus
                        // measured height.
                        StaggeredGridLayoutManager sglm = ((StaggeredGridLayoutManager)recyclerView.getLayoutManager());
                        View lastView = sglm.findViewByPosition(sglm.getChildCount() - 1);
                        int offset = (lastView != null) ? lastView.getTop() - lastView.getMeasuredHeight() : 0;
                        sglm.scrollToPositionWithOffset(position, offset);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With no model it returns the previous cached count, 0 at first, and the cache stays
        // stale.
        if (countStale) {
            if (model != null) {
                itemCount = model.getCount();
                countStale = false;
            }
        }

        return itemCount;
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
    public void onItemsDeleted(int index, int count) {
        // Reports the removal as a range, and the count cache is marked stale.
        countStale = true;
        notifyItemRangeRemoved(index, count);
    }

    @Override
    public void onItemsFetchError(int index, int count) {
        // Failures are only logged; the logged end, index + count, is one past the last requested
        // item.
        TivoLogger.logError("RecyclerViewBaseAdapter", " Failed to fetch items from " + index + " to " + (index + count));
    }

    @Override
    public void onItemsReady(int index, int count) {
        onModelChanged();
    }

    @Override
    public void onModelError(final ModelError error) {
        // The refresh is posted first. The error text goes in a second UI-thread task, which also
        // hides the progress bar, and only for a non-null error.
        onModelChanged();
        if ((error != null) && (activity != null && !activity.isFinishing())) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressBar != null) {
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    String errorMsg = getErrorMessage(error);
                    recyclerView.showErrorMessage(errorMsg);
                }
            });
        }
    }

    /**
     * These callbacks do nothing here; subclasses can override them.
     */
    @Override
    public void onModelReady() {
    }

    @Override
    public void onModelStarted(boolean wasRefresh) {
    }

    @Override
    public void onQueryReset() {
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
        // A size change gets the same full refresh as other content changes.
        onModelChanged();
    }

    @Override
    public void onCleanUp() {
    }

    @Override
    public void onViewRecycled(T holder) {
        super.onViewRecycled(holder);
        // Loads are cancelled only while the activity is not destroyed; null entries in the array
        // are skipped.
        final TivoImageView[] imageViews = getImageViews(holder);
        if (imageViews != null && imageViews.length > 0) {
            for (TivoImageView imageView : imageViews) {
                // Cancel image loads for views that are no longer shown
                if (imageView != null && isActivityAlive()) {
                    ImageLoadUtils.cancelLoad(imageView);
                }
            }
        }
    }

    /**
     * @param holder The view holder associated with the view
     * @return null, by default. Return an array of image views you've defined in your layout to cancel
     * image loads on.
     */
    protected TivoImageView[] getImageViews(T holder) {
        return null;
    }

    /**
     * onScrollStarted is called when scrolling starts
     */
    public void onScrollStarted() {
    }

    /**
     * onScrollStopped is called when scrolling stops
     */
    public void onScrollStopped() {
    }

    /**
     * Derived classes should attach the model listener here.
     */
    protected void attachListener() {
        // Paired with detachListener, which releaseModel calls before stopping the model.
        model.setListener(this);
    }

    /**
     * Obtain the string message for a given model error
     * @param error ModelError to be translated
     * @return String for the error
     */
    protected String getErrorMessage(ModelError error) {
        return EpisodeTextUtils.getModelErrorMessage(activity, error);
    }

    /**
     * Returns the range of the first visible item and the number of items visible for this recycler view.
     * This must be implemented by each adapter (as each different layout manager will have a different implementation)
     */
    protected abstract int[] getVisibleRange(RecyclerView recyclerView);

    /**
     * Sends clicks on the whole item view to an OnItemClickListener with the holder's adapter
     * position. With no listener, clicks are dropped.
     */
    public static class ClickableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View rootView;
        OnItemClickListener listener;

        public ClickableViewHolder(View view) {
            this(view, null);
        }

        public void setItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION while a removed item's view
                // is still shown; that value is passed on unchanged.
                listener.onItemClick(v, getAdapterPosition());
            }
        }

        /**
         * @param v The item view of this holder
         * @param listener A listener for the view, or null if no one will listen to clicks
         */
        public ClickableViewHolder(View v, OnItemClickListener listener) {
            super(v);

            this.rootView = v;
            this.listener = listener;

            // The holder itself is the click listener, so setItemClickListener can change the
            // target later without touching the view.
            v.setOnClickListener(this);
        }

        /**
         * Empty method, override this to set your view holder to checked or not.
         */
        public void setChecked(boolean checked) {
        }

    }
}
