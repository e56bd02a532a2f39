/*
 * Inflates a strip made of a title, an expanded caption and a content area that holds a horizontal
 * list, an empty-state view and a progress bar, and exposes each of these through getters.
 * Consumers register a ViewsCreatedListener to learn that these views exist. clickListItem clicks
 * a list item only when that item is laid out and already selected.
 */
package com.torvatro.android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.StripContentBinding;
import unnamed.StripViewBinding;

public class StripView extends RelativeLayout {
    private LinearLayout emptyStripLayout;
    private TivoTextView emptyStripView;
    private TivoHorizontalListView listView;
    private TivoTextView titleTextView;
    private TivoTextView expandedCaptionTextView;
    private ProgressBar progressBar;

    private ViewsCreatedListener viewsCreatedListener;

    /**
     * Callback interface that is implemented by consumers of this view to
     * know when the views from the layout have been created.
     */
    public interface ViewsCreatedListener {
        void onViewsCreated();
    }

    public StripView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        StripViewBinding binding = StripViewBinding.inflate(LayoutInflater.from(context), this);
        titleTextView = binding.stripTitle;
        expandedCaptionTextView = binding.stripExpandedCaption;
        StripContentBinding stripBinding = binding.stripContent;
        listView = stripBinding.listView;
        EmptyStripView emptyStrip = stripBinding.emptyStrip;
        // The empty-strip view itself is returned as the empty layout, while its messageView holds
        // the text.
        emptyStripLayout = emptyStrip;
        emptyStripView = emptyStrip.messageView;
        progressBar = stripBinding.progressBar;

        // The listener field is still null while the constructor runs, so this call has no effect.
        // The notification that reaches consumers comes from setViewsCreatedListener.
        notifyViewsCreated();
    }

    private void notifyViewsCreated() {
        if (viewsCreatedListener != null) {
            viewsCreatedListener.onViewsCreated();
        }
    }

    public void clickListItem(int index) {
        // Only items currently laid out have a view holder; for off-screen indices this is null
        // and nothing is clicked.
        RecyclerView.ViewHolder listViewItem = getListView().findViewHolderForAdapterPosition(index);
        if (listViewItem != null) {
            View itemView = listViewItem.itemView;
            // The click is forwarded only when that item is already selected.
            if (itemView.isSelected()) {
                itemView.performClick();
            }
        }
    }

    public LinearLayout getEmptyStripLayout() {
        return emptyStripLayout;
    }

    public TivoTextView getEmptyStripView() {
        return emptyStripView;
    }

    public TivoHorizontalListView getListView() {
        return listView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public TivoTextView getStripExpandedCaptionTextView() {
        return expandedCaptionTextView;
    }

    public TivoTextView getStripTitleTextView() {
        return titleTextView;
    }

    public void setViewsCreatedListener(ViewsCreatedListener viewsCreatedListener) {
        this.viewsCreatedListener = viewsCreatedListener;
        // Fires at once, because the views are inflated in the constructor before any listener can
        // be set; passing null just clears the listener.
        notifyViewsCreated();
    }
}
