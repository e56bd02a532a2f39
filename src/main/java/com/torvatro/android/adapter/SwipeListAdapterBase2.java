/*
 * Adds swipe-to-reveal-delete rows to the recycler adapter and tracks one open row at a time. Each
 * holder's SwipeLayout reports a revealed delete button to the adapter through SwipeStateListener.
 * The adapter then closes the row it had open and records the new position, and it also closes the
 * open row when a drag starts. Holders clip the delete button as the row slides, expose it to
 * accessibility only while opening or open, and send delete taps and content taps to their
 * listeners.
 */
package com.torvatro.android.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.SelectableViewHolder;
import com.torvatro.android.widget.EpisodeRecyclerView;
import com.torvatro.android.widget.SwipeLayout;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.uimodels.model.ListModel;

public abstract class SwipeListAdapterBase2<T extends SwipeListAdapterBase2.SwipeViewHolder, V extends ListModel> extends RecyclerViewBaseAdapter<T, V>
        implements SwipeLayout.SwipeStateListener {
    private boolean swipeEnabled = false;
    /**
     * Adapter position of the row currently swiped open, or -1 when none is recorded.
     */
    private int selectedPosition = -1;

    public SwipeListAdapterBase2(Activity activity, EpisodeRecyclerView recyclerView,
                                 View emptyView, ProgressBar progressBar, V model, boolean swipeEnabled,
                                 String emptyMessage) {
        super(activity, recyclerView, emptyView, progressBar, model, emptyMessage);
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public void onScrollStarted() {
        // Called by the base scroll listener when a drag starts, so an open row closes before the
        // list moves.
        closeOpenItem();
    }

    /**
     * Resets a holder: the adapter becomes its swipe listener, its delete button is clipped away
     * and swiping follows the current flag. This way a reused holder does not keep the delete
     * button of its previous row.
     */
    public void configureHolder(T holder, int pos) {
        holder.setSwipeListener(this);
        holder.hideDeleteButton();
        holder.setSwipeEnabled(swipeEnabled);
    }

    public void closeOpenItem() {
        // If the open row's holder is not attached, nothing is closed and the position is kept, so
        // a later call can close it once the row is shown.
        if (selectedPosition > -1) {
            SwipeViewHolder holder = (SwipeViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedPosition);
            if (holder != null) {
                holder.closeSwipe();
                selectedPosition = -1;
            }
        }
    }

    /**
     * Reaches only holders passed to configureHolder afterwards; setSwipeDeleteEnabled also calls
     * notifyDataSetChanged so the rows already shown pick it up.
     */
    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    /**
     * Whether rows can be swiped open to reveal their delete button.
     */
    public void setSwipeDeleteEnabled(boolean enabled) {
        setSwipeEnabled(enabled);
        notifyDataSetChanged();
    }

    @Override
    public void onSwipeOpened(int pos) {
        // Skip closeOpenItem action if the open item is the one we are interested in.
        if (selectedPosition != pos) {
            // The previous row is closed only when the newly opened row's holder is found; the new
            // position is recorded either way.
            SwipeViewHolder holder = (SwipeViewHolder) recyclerView.findViewHolderForAdapterPosition(pos);
            if (holder != null) {
                closeOpenItem();
            }
        }
        selectedPosition = pos;
    }

    @Override
    public void onSwipeStarted(int swipeViewIndex) {
    }

    /**
     * Looks up the swipe layout, the delete button and the dragged content view by id. Clicks go
     * to the content view, and delete taps go to the action listener.
     */
    public static abstract class SwipeViewHolder extends SelectableViewHolder {
        private SwipeLayout.SwipeStateListener swipeListener;
        private SwipeListAdapterBase.SwipeActionListener actionListener;

        protected SwipeLayout swipeLayout;
        protected TivoTextView deleteButton;
        protected FrameLayout contentView;

        public SwipeViewHolder(View v, SwipeListAdapterBase.SwipeActionListener actionListener) {
            super(v);

            v.setOnClickListener(null); // Only the inner content view should receive click events.
            setupContentClick();

            this.actionListener = actionListener;
            bindViews(v);
        }

        private void setupContentClick() {
            // Without the dragged content view the row has no click handling, because the root
            // listener was cleared above.
            contentView = itemView.findViewById(R.id.swipeDraggedContent);
            if (contentView != null) {
                contentView.setClickable(true);
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Selection changes only in the enabled state: toggleable rows flip and
                        // others are set selected. The click listener is called even when the row
                        // is not enabled.
                        if (isEnabledState()) {
                            if (isToggleable()) {
                                setSelectedState(!isSelectedState());
                            } else {
                                // For non-toggleable views, they should always be considered selected/checked
                                setSelectedState(true);
                            }
                        }

                        getClickListener().onClick(view);
                    }
                });
            }
        }

        private void bindViews(View root) {
            //bind views here
            swipeLayout = root.findViewById(R.id.swipeLayout);

            deleteButton = root.findViewById(R.id.swipeDeleteButton);
            // Hidden from accessibility while the row is closed; the swipe callbacks below switch
            // this.
            deleteButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

            if (swipeLayout != null) {
                swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {

                    @Override
                    public void onStartOpen(int i, boolean b) {
                        deleteButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    }

                    @Override
                    public void onOpen(int i) {
                        // Only an open event with value 1 is reported as the delete reveal.
                        if (i == 1) {
                            onDeleteRevealed();
                        }
                    }

                    @Override
                    public void onClose() {
                        deleteButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                    }
                });

                if (deleteButton != null) {
                    deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (actionListener != null) {
                                // Reports the holder's current adapter position together with the
                                // delete action.
                                actionListener.onSwipeAction(view, getAdapterPosition(),
                                        SwipeListAdapterBase.SwipeTypeAction.SWIPE_DELETE_ACTION);
                            }
                        }
                    });
                }

                // Clip the delete button to the area uncovered by the swiped view
                swipeLayout.setSwipeViewPositionChangedListener(new SwipeLayout.SwipeViewPositionChangedListener() {
                    @Override
                    public void onSwipeViewPositionChanged(int swipeViewLeft, int swipeViewTop, int swipeViewRight, int swipeViewBottom) {
                        if (deleteButton != null) {
                            Rect deleteButtonClipBounds = new Rect();
                            deleteButton.getDrawingRect(deleteButtonClipBounds);
                            // The clip's left edge follows the swiped view. Take a 200 px button
                            // with no scroll and content moved 120 px left (swipeViewLeft -120):
                            // the clip starts at 80, leaving the right 120 px visible.
                            deleteButtonClipBounds.left = deleteButton.getWidth() + swipeViewLeft;
                            deleteButton.setClipBounds(deleteButtonClipBounds);
                            // Below Android N the button is also faded fully in or out, and shown
                            // once the content has moved more than 5 px.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                if (Math.abs(swipeViewLeft) > 5) {
                                    deleteButton.setAlpha(1f);
                                } else {
                                    deleteButton.setAlpha(0f);
                                }
                            }
                        }
                    }
                });
            }
        }

        /**
         * Closes the layout and clips the delete button again; does nothing without a swipe
         * layout.
         */
        public void closeSwipe() {
            if (swipeLayout != null) {
                swipeLayout.close();
                hideDeleteButton();
            }
        }

        public void onDeleteRevealed() {
            if (swipeListener != null) {
                // Tells the adapter this row is now the open one, which closes any other.
                swipeListener.onSwipeOpened(getAdapterPosition());
            }
        }

        /**
         * A row shown again: open (delete revealed) when it was the open one, closed otherwise.
         */
        public void onDeleteRevealed(boolean revealed) {
            if (revealed) {
                onDeleteRevealed();
            } else {
                closeSwipe();
            }
        }

        public void setSwipeEnabled(boolean swipeEnabled) {
            swipeLayout.setEnabledSwipe(swipeEnabled);
        }

        public void hideDeleteButton() {
            if (deleteButton != null) {
                // Clip the drawing rect of the delete button so it cannot be seen.
                Rect deleteButtonClipBounds = new Rect();
                deleteButton.getDrawingRect(deleteButtonClipBounds);
                // A left edge equal to the width leaves a zero-width visible area, so the button
                // draws nothing.
                deleteButtonClipBounds.left = deleteButton.getWidth();
                deleteButton.setClipBounds(deleteButtonClipBounds);


                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    deleteButton.setAlpha(0f);
                }

            }
        }

        public void setSwipeListener(SwipeLayout.SwipeStateListener swipeListener) {
            this.swipeListener = swipeListener;
        }

        public void setSelectedState(boolean selected) {
            // Selection shows through the item view's selected state.
            itemView.setSelected(selected);
        }
    }
}
