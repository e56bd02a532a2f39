package com.torvatro.android.screens;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a list of its adapter (A) that may be selected with a tap or a long press and drawn
 * highlighted while selected, as the subclass allows. Taps go to the subclass's click listener.
 *
 * @param <A> the adapter, which answers the holder's questions through
 *            {@link SelectableViewHolderListener}
 */
public abstract class SelectableViewHolder2<A> extends RecyclerView.ViewHolder {

    /**
     * What the holders ask their adapter.
     */
    public interface SelectableViewHolderListener {
        /**
         * @return the address of the image of the item at the position, sized as asked
         */
        String getImageUrl2(int position, int imageWidth, int imageHeight);
    }

    protected SelectableViewHolder2(@NonNull View itemView) {
        super(itemView);
        final View.OnClickListener clickListener = createClickListener();
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSelectable()) {
                    view.setSelected(true);
                    if (isHighlightable()) {
                        view.setActivated(true);
                    }
                }
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!isLongPressSelectable()) {
                    return false;
                }
                view.setSelected(!view.isSelected());
                if (isHighlightable()) {
                    view.setActivated(view.isSelected());
                }
                return true;
            }
        });
    }

    /** @return whether a tap selects the row */
    protected abstract boolean isSelectable();

    /** @return whether a long press toggles the row's selection */
    protected abstract boolean isLongPressSelectable();

    /** @return whether a selected row is drawn highlighted */
    protected abstract boolean isHighlightable();

    /** @return what a tap on the row does; called once, when the holder is made */
    protected abstract View.OnClickListener createClickListener();

    /**
     * @return the image of the card (the view with id feedItemImage), or null
     */
    public com.torvatro.android.widget.TivoImageView getImageView() {
        return itemView.findViewById(com.eastlink.tivostream.R.id.feedItemImage);
    }

    /**
     * Shows an item in the card: its image, asked of the adapter for the card's size (the movie
     * or TV default image until it loads), and its title, category and subtitle as the card's
     * description.
     *
     * @param badge an extra label of the card, or null
     */
    public void bind(A adapter, int position, String title, String categoryLabel, boolean isMovie, String badge, String subTitle) {
        StringBuilder description = new StringBuilder(title != null ? title : "");
        for (String part : new String[]{subTitle, categoryLabel, badge}) {
            if (part != null && !part.isEmpty()) {
                description.append(", ").append(part);
            }
        }
        itemView.setContentDescription(description);
        com.torvatro.android.widget.TivoImageView image = getImageView();
        if (image == null) {
            return;
        }
        int defaultImage = isMovie ? com.eastlink.tivostream.R.drawable.ic_default_2x3_movie_6
                : com.eastlink.tivostream.R.drawable.ic_default_4x3_tv_6;
        String url = null;
        if (adapter instanceof SelectableViewHolderListener) {
            int width = image.getWidth() > 0 ? image.getWidth() : 300;
            int height = image.getHeight() > 0 ? image.getHeight() : (isMovie ? 450 : 225);
            url = ((SelectableViewHolderListener) adapter).getImageUrl2(position, width, height);
        }
        com.torvatro.android.utils.ImageLoadUtils.loadImage(url, image, defaultImage, null);
    }
}
