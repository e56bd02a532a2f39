package com.torvatro.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.torvatro.android.utils.TivoLogger;

/**
 * A popup shown next to the player control (its anchor) that opens it, e.g. the volume slider or
 * the subtitle and audio lists. Subclasses set the content with {@link #initPopupWindow} or
 * {@link #setContentLayout} and place it in {@link #show()}.
 */
public abstract class BasePopupView {

    /**
     * Told when the popup shows and goes away.
     */
    public interface PopupStateListener {
        default void onPopupShown() {
        }

        /**
         * @param fromTaskBarChange the popup was closed because the player controls were hidden
         */
        default void onPopupDismissed(boolean fromTaskBarChange) {
        }
    }

    protected final ImageView anchorView;
    protected final Context context;
    protected PopupWindow popupWindow;
    protected View contentView;
    protected SubtitleAudioListener subtitleAudioListener;
    protected PopupStateListener popupStateListener;
    /** Set while the popup is closed because the player controls hide. */
    protected boolean dismissedToHideControls;
    private String tag = "BasePopupView";

    protected BasePopupView(ImageView anchorView, SubtitleAudioListener listener, Context context) {
        this.anchorView = anchorView;
        this.subtitleAudioListener = listener;
        this.context = context;
    }

    protected BasePopupView(ImageView anchorView, PopupStateListener listener, Context context) {
        this.anchorView = anchorView;
        this.popupStateListener = listener;
        this.context = context;
    }

    /**
     * Inflates the layout as the popup's content.
     */
    protected void initPopupWindow(int layoutResId, String tag) {
        setContentLayout(LayoutInflater.from(context).inflate(layoutResId, null), tag);
    }

    /**
     * Makes the view the popup's content.
     */
    protected void setContentLayout(View view, String tag) {
        this.tag = tag;
        this.contentView = view;
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public ImageView getAnchor() {
        return anchorView;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Shows the popup at its place.
     */
    public abstract void show();

    /**
     * Shows the popup, or closes it because the player controls hide.
     */
    public void setPopupShown(boolean shown) {
        if (shown) {
            if (!isShowing()) {
                show();
                if (popupStateListener != null) {
                    popupStateListener.onPopupShown();
                }
            }
        } else if (isShowing()) {
            dismissedToHideControls = true;
            popupWindow.dismiss();
            if (popupStateListener != null) {
                popupStateListener.onPopupDismissed(true);
            }
        }
    }

    /**
     * Shows or closes the popup.
     */
    public void setShowing(boolean showing) {
        if (showing) {
            setPopupShown(true);
        } else if (isShowing()) {
            TivoLogger.debug(tag, "dismiss");
            popupWindow.dismiss();
            if (popupStateListener != null) {
                popupStateListener.onPopupDismissed(false);
            }
        }
    }
}
