/*
 * Fills a horizontal list with one card per prediction, each showing the item's image and title.
 * The constructor registers this adapter as the listener of the FeedItemDetail and then starts it.
 * Change notices are moved to the main thread, where the whole row is redrawn and the empty view
 * is shown only while the count is zero. A card whose position holds no FeedItem2 yet is drawn
 * with an empty title and the default image. A tap reports the card's current position to the
 * click listener.
 */
package com.torvatro.android.screens.hydrawtw;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eastlink.tivostream.R;
import com.torvatro.android.adapter.RecyclerViewBaseAdapter;
import com.torvatro.android.utils.ImageLoadUtils;
import com.torvatro.android.widget.TivoHorizontalListView;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.android.adapter.ListChangeListener;
import com.torvatro.uimodels.model.home.FeedItem2;
import com.torvatro.uimodels.model.home.FeedItemDetail;

/**
 * The row of predictions (what the user will likely watch) above the What to Watch tabs: a card
 * per feed item with its image and title.
 */
class PredictionsAdapter extends RecyclerView.Adapter<PredictionsAdapter.Card> implements ListChangeListener {

    private final Activity activity;
    private final View emptyView;
    private final FeedItemDetail predictions;
    private final RecyclerViewBaseAdapter.OnItemClickListener clickListener;
    /**
     * onListChanged posts its work here, so notifyDataSetChanged and the empty view's visibility
     * run on the main thread whatever thread the notice arrives on.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    PredictionsAdapter(Activity activity, TivoHorizontalListView list, View emptyView, FeedItemDetail predictions,
                       RecyclerViewBaseAdapter.OnItemClickListener clickListener) {
        this.activity = activity;
        this.emptyView = emptyView;
        this.predictions = predictions;
        this.clickListener = clickListener;
        // A layout manager already on the list is kept; the horizontal one is only a fallback.
        if (list.getLayoutManager() == null) {
            list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        }
        // The listener is set before start(), so a change reported as soon as the detail starts
        // still reaches this adapter.
        predictions.setListener(this);
        predictions.start();
    }

    /**
     * @return the feed item of a card, or null while it is not there
     */
    FeedItem2 getItem(int position) {
        // Passes false where onBindViewHolder passes true. Any value that is not a FeedItem2, null
        // included, gives null.
        Object item = predictions.getFeedListItem(position, false);
        return item instanceof FeedItem2 ? (FeedItem2) item : null;
    }

    @NonNull
    @Override
    public Card onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.prediction_card, parent, false);
        return new Card(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Card card, int position) {
        Object raw = predictions.getFeedListItem(position, true);
        FeedItem2 item = raw instanceof FeedItem2 ? (FeedItem2) raw : null;
        card.title.setText(item != null && item.getTitle() != null ? item.getTitle() : "");
        // The image is asked for at the card image's layout width and height. With no item, the
        // url is null and only the default 16x9 drawable is handed to loadImage.
        String url = item != null ? item.getImageUrl(card.image.getLayoutParams().width, card.image.getLayoutParams().height, true) : null;
        ImageLoadUtils.loadImage(url, card.image, R.drawable.ic_default_16x9_tv_6, null);
        card.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not when the card was bound, so a card
            // that has since moved reports where it is now. NO_POSITION, which a card has while it
            // is not placed, drops the tap.
            int at = card.getAdapterPosition();
            if (at != RecyclerView.NO_POSITION && clickListener != null) {
                clickListener.onItemClick(v, at);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A negative count from the detail becomes zero rows, e.g. -1 gives 0.
        return Math.max(predictions.getCount(), 0);
    }

    public void onListChanged() {
        main.post(() -> {
            // A notice that arrives after the activity has started finishing is dropped instead of
            // redrawing a closing screen.
            if (activity.isFinishing()) {
                return;
            }
            notifyDataSetChanged();
            if (emptyView != null) {
                emptyView.setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
    /**
     * Holds the image and title views of one prediction_card layout.
     */
    static final class Card extends RecyclerView.ViewHolder {
        final TivoImageView image;
        final TextView title;

        Card(View view) {
            super(view);
            image = view.findViewById(R.id.predictionImage);
            title = view.findViewById(R.id.predictionTitle);
        }
    }
}
