/*
 * Draws one tab's feed as a vertical list of strips, each strip row holding its own horizontal
 * list of cards. The fragment's tag is parsed as the tab position. Once the view exists,
 * HydraWTWActivity is asked to load that feed; it then passes in a StripsModel through
 * setFeedModel and drives the spinner through setLoading. The strips adapter listens to the feed
 * model, and each row's cards adapter listens to the strip it is bound to, changing listeners as
 * rows are rebound or recycled. Each notice is posted to the main thread. The selected strip and
 * card are kept here, so only the matching card is drawn selected.
 */
package com.torvatro.android.screens.hydrawtw;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.BaseScreenFragment;
import com.torvatro.android.utils.ImageLoadUtils;
import com.torvatro.android.widget.InfoPaneController;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.uimodels.model.ListModel;
import com.torvatro.android.adapter.ListChangeListener;
import com.torvatro.uimodels.model.mobile.hydrawtw.FeedItemModel;
import com.torvatro.uimodels.model.mobile.hydrawtw.StripModel;
import com.torvatro.uimodels.model.mobile.hydrawtw.StripsModel;
import com.torvatro.util.AndroidDeviceUtils;

import unnamed.ListModelItemsAdapter;

/**
 * The content of one What to Watch tab: its strips (rows) of cards. The tab host makes one per
 * tab, tagged with the tab's position; once its view exists it asks the screen to load the tab's
 * feed. A tapped card is selected in the model, which opens its content; larger screens show its
 * details in the info pane.
 */
public class TabFeedFragment extends BaseScreenFragment implements InfoPaneController.Anchor {

    /**
     * Shared by StripsAdapter and CardsAdapter to bring model notices onto the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Created with the fragment, not the view. onDestroyView only unhooks it from the list, while
     * the feed listener stays until onDestroy, so a recreated view reuses the same adapter and
     * model.
     */
    private final StripsAdapter stripsAdapter = new StripsAdapter();
    private RecyclerView strips;
    private ProgressBar progress;
    private StripsModel feedModel;
    /**
     * Kept because setLoading may be called before the view exists; onViewCreated applies it
     * again. It starts true, so the spinner shows until the first feed notice.
     */
    private boolean loading = true;
    /**
     * -1 in either field means no card is selected; both are compared with the strip and card
     * positions when a card is bound.
     */
    private int selectedStrip = -1;
    private int selectedCard = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_feed_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        strips = view.findViewById(R.id.tabFeedStrips);
        progress = view.findViewById(R.id.tabFeedProgress);
        strips.setLayoutManager(new LinearLayoutManager(view.getContext()));
        strips.setAdapter(stripsAdapter);
        // Applies any loading state set while there was no view.
        setLoading(loading);
        int position = tabPosition();
        // Only a numeric tag loads a feed, and only when the host is HydraWTWActivity; the tag is
        // passed so the activity can find this fragment again.
        if (position >= 0 && getActivity() instanceof HydraWTWActivity) {
            ((HydraWTWActivity) getActivity()).loadFeed(getTag(), position);
        }
    }

    /**
     * @return the position of the tab this fragment shows, or -1 for the placeholder tab
     */
    private int tabPosition() {
        try {
            // For example, tag "2" gives 2; a null tag gives -1, and so does a tag that is not a
            // number, through the catch.
            return getTag() != null ? Integer.parseInt(getTag()) : -1;
        } catch (NumberFormatException notATab) {
            return -1;
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter lets the list drop its rows. The nulled fields are what setLoading
        // and scrollToItem check before touching views.
        strips.setAdapter(null);
        strips = null;
        progress = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The feed listener is removed here rather than in onDestroyView, so the model stays
        // hooked across view recreation.
        if (feedModel != null) {
            feedModel.removeListener(stripsAdapter);
            feedModel = null;
        }
        super.onDestroy();
    }

    /**
     * Shows the strips of a feed.
     */
    public void setFeedModel(StripsModel model) {
        // Setting the same model again does nothing, which avoids adding the listener twice or
        // starting the model again.
        if (feedModel == model) {
            return;
        }
        if (feedModel != null) {
            // The old model is unhooked first, so its late notices cannot redraw the rows of the
            // new one.
            feedModel.removeListener(stripsAdapter);
        }
        feedModel = model;
        if (feedModel != null) {
            feedModel.addListener(stripsAdapter);
            // Started only after addListener, so the first change is heard.
            feedModel.start();
        }
        // Redraws for the new model, or down to zero rows when the model is null.
        stripsAdapter.notifyDataSetChanged();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (progress != null) {
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    public void resetSelection() {
        selectedStrip = -1;
        selectedCard = -1;
        // A full redraw rebinds every row, so the card that was selected loses its selected state.
        stripsAdapter.notifyDataSetChanged();
    }

    @Override
    public void scrollToItem(int parentPosition, int childPosition, boolean animate) {
        // Positions outside the current strips, and calls made without a view, are ignored.
        // childPosition is not used.
        if (strips == null || parentPosition < 0 || parentPosition >= stripsAdapter.getItemCount()) {
            return;
        }
        if (animate) {
            strips.smoothScrollToPosition(parentPosition);
        } else {
            strips.scrollToPosition(parentPosition);
        }
    }

    /**
     * The item is selected in the model, and the activity saves the position. Only non-phone
     * devices get the details at once. The strips are then redrawn, which rebinds each row's
     * cards, so the old selected card is cleared and the new one is marked.
     */
    private void onCardClicked(int strip, int card, FeedItemModel item) {
        selectedStrip = strip;
        selectedCard = card;
        item.select();
        if (getActivity() instanceof HydraWTWActivity) {
            HydraWTWActivity activity = (HydraWTWActivity) getActivity();
            activity.saveSelection(strip, card);
            if (!AndroidDeviceUtils.isPhone(activity)) {
                activity.showItemDetails(strip, card);
            }
        }
        stripsAdapter.notifyDataSetChanged();
    }

    /**
     * The strips of the feed.
     */
    private final class StripsAdapter extends RecyclerView.Adapter<StripRow> implements ListChangeListener {

        @NonNull
        @Override
        public StripRow onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(parent.getContext());
            // Eight density-independent pixels in pixels; for example, density 2.0 gives 16.
            int pad = Math.round(8 * parent.getResources().getDisplayMetrics().density);
            title.setPadding(pad, pad, pad, 0);
            title.setTextSize(18);
            row.addView(title);
            RecyclerView cards = new RecyclerView(parent.getContext());
            cards.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
            row.addView(cards, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new StripRow(row, title, cards);
        }

        @Override
        public void onBindViewHolder(@NonNull StripRow row, int position) {
            // feedModel is read without a null check. A null feed gives zero rows, so binding only
            // happens while a model is set.
            row.title.setText(ListModelItemsAdapter.describe(feedModel.getItem(position, true)));
            StripModel strip = feedModel.getStripModel(position);
            // The strip's position is passed along so its cards can be compared with
            // selectedStrip.
            row.cardsAdapter.setStrip(strip, position);
        }

        @Override
        public void onViewRecycled(@NonNull StripRow row) {
            // A recycled row drops its strip and listener, so a strip that is off screen no longer
            // redraws that row's cards.
            row.cardsAdapter.setStrip(null, -1);
        }

        @Override
        public int getItemCount() {
            return feedModel != null ? Math.max(feedModel.getCount(), 0) : 0;
        }

        /**
         * Each feed change clears the spinner as well as redrawing, so the first notice ends the
         * loading state.
         */
        public void onListChanged() {
            main.post(() -> {
                // Skips the work once the fragment has been detached from its activity.
                if (getActivity() == null) {
                    return;
                }
                notifyDataSetChanged();
                setLoading(false);
            });
        }
        @Override
        public void onScrollToPosition(int position) {
            // Passes -1 as the child and asks for an animated scroll.
            scrollToItem(position, -1, true);
        }    }

    private final class StripRow extends RecyclerView.ViewHolder {
        final TextView title;
        /**
         * Each row owns one cards adapter for its whole life; only the strip bound to it changes.
         */
        final CardsAdapter cardsAdapter = new CardsAdapter();

        StripRow(View view, TextView title, RecyclerView cards) {
            super(view);
            this.title = title;
            cards.setAdapter(cardsAdapter);
        }
    }

    /**
     * The cards of one strip.
     */
    private final class CardsAdapter extends RecyclerView.Adapter<Card> implements ListChangeListener {
        private StripModel strip;
        private int stripPosition;

        void setStrip(StripModel strip, int stripPosition) {
            // Listeners are only switched when the strip actually changes, so rebinding the same
            // strip neither adds a second listener nor starts it again.
            if (this.strip != strip) {
                if (this.strip != null) {
                    this.strip.removeListener(this);
                }
                this.strip = strip;
                if (strip != null) {
                    strip.addListener(this);
                    strip.start();
                }
            }
            // The position is updated on every call, even for the same strip, so the selection
            // check follows the row's current place.
            this.stripPosition = stripPosition;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Card onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Card(LayoutInflater.from(parent.getContext()).inflate(R.layout.prediction_card, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Card card, int position) {
            // strip is not null-checked; with no strip, getItemCount is zero, so no card is bound.
            final FeedItemModel item = strip.getFeedItemModel(position);
            card.title.setText(item != null && item.getTitle() != null ? item.getTitle() : "");
            String url = item != null ? item.getImageUrl(card.image.getLayoutParams().width, card.image.getLayoutParams().height) : null;
            ImageLoadUtils.loadImage(url, card.image, R.drawable.ic_default_16x9_tv_6, null);
            // A card is drawn selected only when both its strip position and its card position
            // match the saved selection.
            card.itemView.setSelected(stripPosition == selectedStrip && position == selectedCard);
            card.itemView.setOnClickListener(v -> {
                // The current adapter position is used, not the bound one. A card with no item
                // yet, or with no position, ignores the tap.
                int at = card.getAdapterPosition();
                if (item != null && at != RecyclerView.NO_POSITION) {
                    onCardClicked(stripPosition, at, item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return strip != null ? Math.max(strip.getCount(), 0) : 0;
        }

        public void onListChanged() {
            // Strip notices only redraw this row's cards; they do not touch the loading state.
            main.post(this::notifyDataSetChanged);
        }    }

    /**
     * Uses the same prediction_card layout and view ids as the predictions row.
     */
    private static final class Card extends RecyclerView.ViewHolder {
        final TivoImageView image;
        final TextView title;

        Card(View view) {
            super(view);
            image = view.findViewById(R.id.predictionImage);
            title = view.findViewById(R.id.predictionTitle);
        }
    }
}
