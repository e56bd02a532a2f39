/*
 * Reports the episode count to an optional change handler after each item arrival, deletion or
 * empty-list event, once the base adapter has handled that event. The count is read from the
 * model, and a missing model counts as zero.
 */
package com.torvatro.android.adapter;

import android.app.Activity;
import android.view.View;

import com.torvatro.android.screens.common.EpisodeListChangeHandler;
import com.torvatro.android.widget.EpisodeRecyclerView;
import com.torvatro.uimodels.model.ListModel;

/**
 * Base of the episode lists (grid or rows): a list-model adapter that tells its change handler
 * how many episodes the list holds whenever items arrive or go.
 */
public abstract class EpisodeListAdapterBase<T extends EpisodeListAdapterBase.ItemViewHolder, V extends ListModel>
        extends RecyclerViewBaseAdapter<T, V> {

    /**
     * May be null; reportCount then does nothing.
     */
    private final EpisodeListChangeHandler episodeListChangeHandler;

    protected EpisodeListAdapterBase(Activity activity, EpisodeRecyclerView recyclerView, View emptyView, V model,
                                     EpisodeListChangeHandler episodeListChangeHandler) {
        super(activity, recyclerView, emptyView, null, model);
        this.episodeListChangeHandler = episodeListChangeHandler;
    }

    /**
     * Sends the model's whole size rather than the event's index and count. For example, when 4
     * items arrive at index 8 of a 12-item list, the handler gets 12.
     */
    private void reportCount() {
        if (episodeListChangeHandler != null) {
            episodeListChangeHandler.onEpisodeListChanged(getModel() != null ? getModel().getCount() : 0);
        }
    }

    @Override
    public void onItemsReady(int index, int count) {
        // Super runs first, so the base adapter has handled the change before the handler hears
        // the new count.
        super.onItemsReady(index, count);
        reportCount();
    }

    @Override
    public void onItemsDeleted(int index, int count) {
        super.onItemsDeleted(index, count);
        reportCount();
    }

    @Override
    public void onEmptyList() {
        super.onEmptyList();
        reportCount();
    }

    /**
     * A tappable episode cell.
     */
    public static class ItemViewHolder extends RecyclerViewBaseAdapter.ClickableViewHolder {
        public ItemViewHolder(View view, OnItemClickListener listener) {
            super(view, listener);
        }
    }
}
