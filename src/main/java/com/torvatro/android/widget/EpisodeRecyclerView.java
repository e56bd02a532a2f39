package com.torvatro.android.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.eastlink.tivostream.R;
import com.torvatro.android.utils.ToastUtils;

/**
 * A list that shows an "empty" view instead of itself when its adapter has no items. The empty
 * view shows the empty message when it is a text view or holds one as emptyTextView. An error is
 * shown the same way, and also as a toast unless turned off.
 */
public class EpisodeRecyclerView extends RecyclerView {

    private View emptyView;
    private String emptyMessage;
    private String errorMessage;
    private boolean shouldShowToastOnError = true;

    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public EpisodeRecyclerView(Context context) {
        super(context);
    }

    public EpisodeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EpisodeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    public void setEmptyMessage(String message) {
        this.emptyMessage = message;
        this.errorMessage = null;
        updateEmptyView();
    }

    public void setShouldShowToastOnError(boolean show) {
        this.shouldShowToastOnError = show;
    }

    /**
     * Shows the error in the empty view (until the list gets items) and as a toast.
     */
    public void showErrorMessage(String message) {
        this.errorMessage = message;
        if (shouldShowToastOnError && !TextUtils.isEmpty(message)) {
            ToastUtils.showToast(getContext(), message, Toast.LENGTH_SHORT);
        }
        updateEmptyView();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView == null) {
            return;
        }
        Adapter adapter = getAdapter();
        boolean empty = adapter != null && adapter.getItemCount() == 0;
        if (!empty) {
            errorMessage = null;
        }
        String message = errorMessage != null ? errorMessage : emptyMessage;
        // An empty layout shows the message in its emptyTextView.
        View text = emptyView instanceof TextView ? emptyView : emptyView.findViewById(R.id.emptyTextView);
        if (text instanceof TextView && message != null) {
            ((TextView) text).setText(message);
        }
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
