/*
 * Fills a staggered grid with feed-item cards from one StripModel. Each position's item type picks
 * a view type: 1 for movies, 2 otherwise. onCreateViewHolder turns that view type into the card's
 * type so the card can size itself. Binding copies the title, the category label and, for sports
 * events only, a subtitle into the holder. Image URLs and clicks look up the same model item by
 * position, and getVisibleRange tells the base adapter which positions are on screen.
 */
package com.torvatro.android.hydra2screens.hydra2wtw;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torvatro.android.adapter.RecyclerViewBaseAdapter;
import com.torvatro.android.screens.SelectableViewHolder2;
import com.torvatro.android.widget.EpisodeRecyclerView;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.uimodels.model.mobile.hydrawtw.FeedItemModel;
import com.torvatro.uimodels.model.mobile.hydrawtw.HydraWTWFeedItemType;
import com.torvatro.uimodels.model.mobile.hydrawtw.StripModel;

import java.util.Arrays;

public class WhatToWatchFeedAdapter extends RecyclerViewBaseAdapter<WhatToWatchFeedAdapter.FeedItemViewHolder, StripModel> implements SelectableViewHolder2.SelectableViewHolderListener {

    /**
     * Arguments go unchanged to the base adapter, which supplies getModel and the activity field
     * used in onCreateViewHolder.
     */
    WhatToWatchFeedAdapter(Activity activity, EpisodeRecyclerView recyclerView, View errorView, ProgressBar loadingView, StripModel model) {
        super(activity, recyclerView, errorView, loadingView, model);
    }

    @Override
    protected TivoImageView[] getImageViews(FeedItemViewHolder viewHolder) {
        return new TivoImageView[]{viewHolder.getImageView()};
    }

    @Override
    public String getImageUrl2(int position, int imageWidth, int imageHeight) {
        // Null when the model has no item at the position yet, so no image URL is given for it.
        if(getFeedItem(position) != null) {
            return getFeedItem(position).getImageUrl(imageWidth, imageHeight);
        } else {
            return null;
        }
    }

    private String getCategoryLabelAt(int index) {
        return getModel().getFeedItemModel(index).getCategoryLabel();
    }

    private FeedItemModel getFeedItem(int adapterPosition) {
        return getModel().getFeedItemModel(adapterPosition);
    }

    @Override
    @NonNull
    public FeedItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        FeedItemCardView cardView = new FeedItemCardView(activity);
        // Any view type other than 1 becomes SERIES; setting the type here, before the card is
        // measured, is what the card's one-time sizing needs.
        cardView.setType(viewType == 1 ? HydraWTWFeedItemType.MOVIE : HydraWTWFeedItemType.SERIES);
        return new FeedItemViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(FeedItemViewHolder holder, int position) {
        // Defaults used when no item is loaded at this position yet, so the holder still binds;
        // isMovie then stays false.
        String title = "";
        String categoryLabel = "";
        String subTitle = "";
        boolean isMovie = false;
        FeedItemModel feedItemModel = getModel().getFeedItemModel(position);
        if (feedItemModel != null) {
            title = feedItemModel.getTitle();
            // Only sports events show a subtitle; for any other item it is null rather than the
            // empty default.
            subTitle = feedItemModel.isSportsEvent() ? feedItemModel.getSubTitle() : null;
            // Looks the same item up again by position through getCategoryLabelAt.
            categoryLabel = getCategoryLabelAt(position);
            isMovie = HydraWTWFeedItemType.MOVIE.equals(feedItemModel.getItemType());
        }

        holder.bind(this, position, title, categoryLabel, isMovie, null, subTitle);
    }

    @Override
    public int getItemViewType(int position) {
        FeedItemModel feedItem = getModel().getFeedItemModel(position);
        // Null items get type 2, so a card created before its item loads takes the non-movie
        // shape.
        return (feedItem != null && feedItem.getItemType() == HydraWTWFeedItemType.MOVIE) ? 1 : 2;
    }

    /**
     * Returns {first, count} across all spans, from the smallest valid first and the largest last
     * position. With firsts [4, 3] and lasts [9, 10], this gives {3, 8}. The layout manager must
     * be a StaggeredGridLayoutManager.
     */
    @Override
    protected int[] getVisibleRange(RecyclerView m_recyclerView) {
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) m_recyclerView.getLayoutManager();
        int numSpans = layoutManager.getSpanCount();

        int[] firstVisibleItems = new int[numSpans];
        int[] lastVisibleItems = new int[numSpans];

        int[] firstVisibleVector = layoutManager.findFirstVisibleItemPositions(firstVisibleItems);
        // Sorting puts NO_POSITION (-1), which spans with no visible item report, at the front,
        // and the loop then takes the smallest non-negative first. If every span reports -1, first
        // stays -1.
        Arrays.sort(firstVisibleVector);
        int first = firstVisibleVector[0];
        for (int position : firstVisibleVector) {
            if (position >= 0) {
                first = position;
                break;
            }
        }

        int[] lastVisibleVector = layoutManager.findLastVisibleItemPositions(lastVisibleItems);
        Arrays.sort(lastVisibleVector);
        // After sorting, the largest last position across all spans sits at the end.
        int last = lastVisibleVector[numSpans - 1];

        return new int[]{first, (last - first + 1)};
    }

    public class FeedItemViewHolder extends SelectableViewHolder2<WhatToWatchFeedAdapter> {

        public FeedItemViewHolder(View itemView) {
            super(itemView);
        }

        final WhatToWatchFeedAdapter getAdapter() {
            return WhatToWatchFeedAdapter.this;
        }

        /**
         * Cards take no selection, long-press selection or highlight; a tap only reaches the
         * item's select().
         */
        @Override
        protected boolean isSelectable() { return false; }

        @Override
        protected boolean isLongPressSelectable() { return false; }

        @Override
        protected boolean isHighlightable() { return false; }

        @Override
        protected View.OnClickListener createClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, and nothing is done when no
                    // item is loaded there.
                    if(getAdapter().getFeedItem(getAdapterPosition()) != null) {
                        getAdapter().getFeedItem(getAdapterPosition()).select();
                    }
                }
            };
        }

    }
}
