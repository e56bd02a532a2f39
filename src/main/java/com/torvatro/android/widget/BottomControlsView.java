package com.torvatro.android.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * A popup opened from one of the player's bottom controls (the volume slider). Besides showing
 * and hiding it like any {@link BasePopupView}, the controls ask it to re-read its state with
 * {@link #refresh()} when it is opened again or the state changes behind it.
 */
public abstract class BottomControlsView extends BasePopupView {

    protected BottomControlsView(ImageView anchorView, PopupStateListener listener, Context context) {
        super(anchorView, listener, context);
    }

    /** Re-reads what the popup shows. */
    public abstract void refresh();
}
