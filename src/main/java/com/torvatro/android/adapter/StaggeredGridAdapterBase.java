/*
 * Supplies the visible range for adapters on a StaggeredGridLayoutManager. It merges the positions
 * of every span into one range, from the smallest first visible item to the largest last visible
 * item. Construction is passed to the episode list adapter base.
 */
package com.torvatro.android.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torvatro.android.screens.common.EpisodeListChangeHandler;
import com.torvatro.android.widget.EpisodeRecyclerView;
import com.torvatro.uimodels.model.ListModel;

import java.util.Arrays;

public abstract class StaggeredGridAdapterBase<V extends ListModel> extends EpisodeListAdapterBase<EpisodeListAdapterBase.ItemViewHolder, V> {

    protected StaggeredGridAdapterBase(Activity activity, EpisodeRecyclerView recyclerView, View emptyView,
                                       V model, EpisodeListChangeHandler episodeListChangeHandler) {
        super(activity, recyclerView, emptyView, model, episodeListChangeHandler);
    }

    @Override
    protected int[] getVisibleRange(RecyclerView recyclerView) {
        StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        int spanCount = staggeredLayoutManager.getSpanCount();
        int[] firstVisible = new int[spanCount];
        int[] lastVisible = new int[spanCount];
        firstVisible = staggeredLayoutManager.findFirstVisibleItemPositions(firstVisible);
        // Each span reports its own first position; sorting puts the earliest across all spans at
        // index 0.
        Arrays.sort(firstVisible);
        final int first = firstVisible[0];
        lastVisible = staggeredLayoutManager.findLastVisibleItemPositions(lastVisible);
        Arrays.sort(lastVisible);
        // With two spans, firsts [4, 3] and lasts [9, 10] give first 3 and a count of 10 - 3 + 1 =
        // 8.
        final int visible = lastVisible[spanCount - 1] - first + 1;

        return new int[]{first, visible};
    }

}
