package com.torvatro.android.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The parts shared by the lists whose rows are swiped to reveal an action (delete).
 */
public final class SwipeListAdapterBase {

    private SwipeListAdapterBase() {
    }

    /**
     * The actions a swiped row offers.
     */
    public enum SwipeTypeAction {
        SWIPE_DELETE_ACTION,
    }

    /**
     * Told when the user takes a swiped row's action.
     */
    public interface SwipeActionListener {
        void onSwipeAction(View view, int position, SwipeTypeAction action);
    }

    /**
     * A {@link SwipeActionListener}.
     */
    public interface SwipeListener extends SwipeActionListener {
    }

    /**
     * Told when the delete button revealed under a row is tapped.
     */
    public interface OnSwipeDeleteClickListener {
        void onSwipeDeleteClick(View view, int position);
    }

    /**
     * A row that reports taps on it to the item click listener.
     */
    public abstract static class SwipeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected final RecyclerViewBaseAdapter.OnItemClickListener itemClickListener;
        protected final OnSwipeDeleteClickListener swipeDeleteClickListener;

        protected SwipeViewHolder(@NonNull View itemView, RecyclerViewBaseAdapter.OnItemClickListener itemClickListener,
                                  OnSwipeDeleteClickListener swipeDeleteClickListener) {
            super(itemView);
            this.itemClickListener = itemClickListener;
            this.swipeDeleteClickListener = swipeDeleteClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(view, position);
            }
        }

    }
}
