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
}
