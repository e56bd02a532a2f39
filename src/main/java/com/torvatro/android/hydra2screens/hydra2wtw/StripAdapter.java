/*
 * Builds each outer row in code: a title above a horizontal RecyclerView. That inner list's
 * adapter is either a fresh PredictionCards for row 0 or a cached StripCards per strip model.
 * Strips are ordered by their integer keys, and while the predictions row shows, every strip
 * position is shifted by one. StripCards listens to its strip model and redraws on the main
 * thread. A tapped card selects its item and reports the card's bottom edge on screen to the
 * listener.
 */
package com.torvatro.android.hydra2screens.hydra2wtw;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eastlink.tivostream.R;
import com.torvatro.android.utils.ImageLoadUtils;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.shared.common.ModelError;
import com.torvatro.android.adapter.ListChangeListener;
import com.torvatro.uimodels.model.home.FeedItem2;
import com.torvatro.uimodels.model.home.FeedItemDetail;
import com.torvatro.uimodels.model.mobile.hydrawtw.FeedItemModel;
import com.torvatro.uimodels.model.mobile.hydrawtw.HydraWTWFeedItemType;
import com.torvatro.uimodels.model.mobile.hydrawtw.StripModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The rows of What to Watch: the predictions first (when shown), then one row of cards per
 * strip. A tapped card is selected in its model, and the listener is asked to scroll the row
 * into view above the info pane.
 */
public class StripAdapter extends RecyclerView.Adapter<StripAdapter.Row> {

    /**
     * What the rows ask of the screen.
     */
    public interface StripScrollListener {
        /** The info pane was closed. */
        void onInfoPaneDismissed();

        /** Scroll so that the given screen position (the bottom of a tapped card) shows. */
        void scrollToOffset(float offset);
    }

    /**
     * Strip models may call back off the main thread; StripCards posts its redraws through this
     * handler.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final StripScrollListener listener;
    private final boolean showPredictions;
    /**
     * Strip models in ascending key order, fixed at construction.
     */
    private final List<StripModel> strips = new ArrayList<>();
    /**
     * One card adapter per strip, kept across rebinds, so each strip model gets a single listener,
     * added when its adapter is first created.
     */
    private final Map<StripModel, StripCards> stripCards = new HashMap<>();
    /**
     * Replaced by updatePredictions; null hides the predictions row even when showPredictions is
     * set.
     */
    private FeedItemDetail predictions;

    public StripAdapter(Map<Integer, StripModel> strips, Context context, StripScrollListener listener,
                        boolean showPredictions, FeedItemDetail predictions) {
        this.context = context;
        this.listener = listener;
        this.showPredictions = showPredictions;
        this.predictions = predictions;
        if (strips != null) {
            // A TreeMap sorts by key, so keys 3, 1 and 2 give the strips in order 1, 2, 3; the
            // keys themselves are not kept.
            this.strips.addAll(new TreeMap<>(strips).values());
        }
    }

    private boolean hasPredictionsRow() {
        return showPredictions && predictions != null;
    }

    /**
     * Shows other predictions (or none) in the first row.
     */
    public void updatePredictions(FeedItemDetail predictions) {
        boolean had = hasPredictionsRow();
        this.predictions = predictions;
        // Adding or removing row 0 shifts every strip row, so the whole list is redrawn. Otherwise
        // only row 0 is rebound, and nothing is redrawn while the row stays hidden.
        if (had != hasPredictionsRow()) {
            notifyDataSetChanged();
        } else if (hasPredictionsRow()) {
            notifyItemChanged(0);
        }
    }

    /**
     * Drops the rows' selection: the info pane closed.
     */
    public void reset() {
        // Every row is rebound before the listener hears of the dismissal. Strip rows get their
        // cached card adapters back, and the predictions row gets a new one.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onInfoPaneDismissed();
        }
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        // 8 dp in pixels, so 16 pixels at density 2.0. There is no bottom padding, so the cards
        // sit right under the title.
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, 0);
        row.addView(title);
        RecyclerView cards = new RecyclerView(context);
        cards.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        row.addView(cards, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Row(row, title, cards);
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        if (hasPredictionsRow() && position == 0) {
            row.title.setText(R.string.WTW_PREDICTIONS);
            // A new card adapter on each bind, so the row shows the predictions held at bind time.
            row.cards.setAdapter(new PredictionCards(predictions));
        } else {
            // With the predictions row shown, position 1 maps to strip 0; without it, position 0
            // does.
            StripModel strip = strips.get(position - (hasPredictionsRow() ? 1 : 0));
            // Strip rows carry no title text. It is cleared because a recycled holder may have
            // shown the predictions title.
            row.title.setText("");
            StripCards cards = stripCards.get(strip);
            if (cards == null) {
                cards = new StripCards(strip);
                stripCards.put(strip, cards);
            }
            row.cards.setAdapter(cards);
        }
    }

    @Override
    public int getItemCount() {
        return strips.size() + (hasPredictionsRow() ? 1 : 0);
    }

    private void onCardTapped(View card) {
        if (listener == null) {
            return;
        }
        int[] location = new int[2];
        card.getLocationOnScreen(location);
        // The offset is the card's bottom edge in screen coordinates. A card whose top is at y 600
        // and that is 300 pixels tall gives 900.
        listener.scrollToOffset(location[1] + card.getHeight());
    }

    static final class Row extends RecyclerView.ViewHolder {
        final TextView title;
        final RecyclerView cards;

        Row(View view, TextView title, RecyclerView cards) {
            super(view);
            this.title = title;
            this.cards = cards;
        }
    }

    static final class Card extends RecyclerView.ViewHolder {
        final FeedItemCardView card;

        Card(FeedItemCardView card) {
            super(card);
            this.card = card;
        }

        TivoImageView image() {
            // The image view is looked up by id inside the card view on each call.
            return card.findViewById(R.id.feedItemImage);
        }
    }

    private Card newCard(HydraWTWFeedItemType type, ViewGroup parent) {
        FeedItemCardView card = new FeedItemCardView(context);
        card.setType(type);
        // Cards are 140 dp wide, which is 420 pixels at density 3.0; height follows the content.
        int width = Math.round(140 * context.getResources().getDisplayMetrics().density);
        card.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Card(card);
    }

    /**
     * The cards of one strip.
     */
    private final class StripCards extends RecyclerView.Adapter<Card> implements ListChangeListener {
        private final StripModel strip;

        StripCards(StripModel strip) {
            this.strip = strip;
            // Registered once per strip, because StripAdapter creates one StripCards per strip
            // model.
            strip.addListener(this);
        }

        @Override
        public int getItemViewType(int position) {
            FeedItemModel item = strip.getFeedItemModel(position);
            // View type 1 is a movie card and 2 a series card; a null item counts as series.
            return item != null && item.getItemType() == HydraWTWFeedItemType.MOVIE ? 1 : 2;
        }

        @NonNull
        @Override
        public Card onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return newCard(viewType == 1 ? HydraWTWFeedItemType.MOVIE : HydraWTWFeedItemType.SERIES, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull Card holder, int position) {
            final FeedItemModel item = strip.getFeedItemModel(position);
            boolean movie = item != null && item.getItemType() == HydraWTWFeedItemType.MOVIE;
            holder.card.setContentDescription(item != null ? item.getTitle() : null);
            // Images are requested 300 wide, in a 2:3 shape for movies (450 high) and 4:3
            // otherwise (225 high). The placeholder is picked the same way.
            String url = item != null ? item.getImageUrl(300, movie ? 450 : 225) : null;
            ImageLoadUtils.loadImage(url, holder.image(), movie ? R.drawable.ic_default_2x3_movie_6 : R.drawable.ic_default_4x3_tv_6, null);
            // The click listener captures this bind's item, so a recycled card selects what it now
            // shows; a card bound with a null item ignores taps.
            holder.card.setOnClickListener(v -> {
                if (item != null) {
                    item.select();
                    onCardTapped(v);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A negative count from the model shows no cards.
            return Math.max(strip.getCount(), 0);
        }

        public void onListChanged() {
            // Posted to the main thread because model events may arrive on another thread; any
            // change redraws the whole strip.
            main.post(this::notifyDataSetChanged);
        }
        /**
         * Overrides ListChangeListener's default, so a model error does not redraw the strip.
         */
        public void onModelError(ModelError error) {
        }
    }

    /**
     * The cards of the predictions.
     */
    private final class PredictionCards extends RecyclerView.Adapter<Card> {
        private final FeedItemDetail items;

        PredictionCards(FeedItemDetail items) {
            this.items = items;
        }

        @NonNull
        @Override
        public Card onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return newCard(HydraWTWFeedItemType.SERIES, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull Card holder, int position) {
            Object raw = items.getFeedListItem(position, true);
            // Anything other than a FeedItem2, including null, binds an empty card that ignores
            // taps.
            final FeedItem2 item = raw instanceof FeedItem2 ? (FeedItem2) raw : null;
            holder.card.setContentDescription(item != null ? item.getTitle() : null);
            // Prediction cards always use the series card type and the 4:3 size, 300 by 225.
            String url = item != null ? item.getImageUrl(300, 225, true) : null;
            ImageLoadUtils.loadImage(url, holder.image(), R.drawable.ic_default_4x3_tv_6, null);
            holder.card.setOnClickListener(v -> {
                if (item != null) {
                    item.onItemSelected();
                    onCardTapped(v);
                }
            });
        }

        @Override
        public int getItemCount() {
            // As with strips, a negative count shows no cards.
            return Math.max(items.getCount(), 0);
        }
    }
}
