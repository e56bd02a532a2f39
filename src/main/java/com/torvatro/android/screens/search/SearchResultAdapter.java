/*
 * Binds each entry of a feed item list to a row view built in code, passing the search query so
 * rows can mark it, and forwards a tapped row's item to the listener. The image size is read once
 * from dimensions and used for every row's image request.
 */
package com.torvatro.android.screens.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eastlink.tivostream.R;
import com.torvatro.uimodels.model.home.FeedItem2;
import com.torvatro.uimodels.model.voice.FeedItemList;

/**
 * The rows of a search result list (one per feed item): title, reason and image; a tap hands the
 * item to the listener.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.Holder> {

    /** Told which result the user picked. */
    public interface ResultActionListener {
        void onResultSelected(FeedItem2 viewModel);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final SearchResultItemView row;

        Holder(SearchResultItemView row) {
            super(row);
            this.row = row;
        }
    }

    private final Context context;
    private final String query;
    private final FeedItemList results;
    private final ResultActionListener listener;
    /**
     * Pixel sizes of the row image, asked for in each item's image URL.
     */
    private final int imageWidth;
    private final int imageHeight;

    /**
     * @param list  the list shown (given a vertical layout when it has none)
     * @param query the words highlighted in the rows, or null
     */
    public SearchResultAdapter(Context context, RecyclerView list, String query, FeedItemList results,
                               ResultActionListener listener) {
        this.context = context;
        // A null query is stored as the empty string, so rows always get a non-null query.
        this.query = query != null ? query : "";
        this.results = results;
        this.listener = listener;
        // An existing layout manager is kept; only a list without one gets a vertical layout.
        if (list != null && list.getLayoutManager() == null) {
            list.setLayoutManager(new LinearLayoutManager(context));
        }
        this.imageWidth = context.getResources().getDimensionPixelSize(R.dimen.search_result_image_width);
        this.imageHeight = context.getResources().getDimensionPixelSize(R.dimen.search_result_image_height);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SearchResultItemView row = new SearchResultItemView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final FeedItem2 item = results.getFeedItem(position);
        // A missing item hides the recycled row and clears its click listener, so the row cannot
        // report the item it showed before.
        if (item == null) {
            holder.row.setVisibility(View.GONE);
            holder.row.setOnClickListener(null);
            return;
        }
        holder.row.setVisibility(View.VISIBLE);
        holder.row.setTitle(item.getTitle(), null, query);
        holder.row.setSubtitle(item.getShortReason(), query);
        holder.row.loadImage(item.getImageUrl(imageWidth, imageHeight, true), null, 0);
        // The lambda captures this position's item, so a later tap reports the item bound here; a
        // null listener makes taps do nothing.
        holder.row.setOnClickListener(v -> {
            if (listener != null) {
                listener.onResultSelected(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null results count as an empty list.
        return results == null ? 0 : results.getCount();
    }
}
