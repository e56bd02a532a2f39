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
public class BasePopupView {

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

    /**
     * Logs the popup's use.
     */
    protected final class AnalyticsTracker {
        /** The popup appeared: logged, and the state listener is told. */
        public void onPopupShown() {
            TivoLogger.info(tag, "popup shown");
            if (popupStateListener != null) {
                popupStateListener.onPopupShown();
            }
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
    /** Set when the popup was closed, cleared when it is shown again. */
    protected boolean popupDismissed;
    protected final AnalyticsTracker analyticsTracker = new AnalyticsTracker();
    private String tag = "BasePopupView";

    protected BasePopupView(ImageView anchorView, SubtitleAudioListener listener, Context context) {
        this.anchorView = anchorView;
        this.subtitleAudioListener = listener;
        this.popupStateListener = listener;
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
        popupWindow.setOnDismissListener(() -> {
            if (!popupDismissed) {
                popupDismissed = true;
                if (popupStateListener != null) {
                    popupStateListener.onPopupDismissed(false);
                }
            }
        });
    }

    public ImageView getAnchor() {
        return anchorView;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Shows the popup below its anchor; subclasses place it themselves.
     */
    public void show() {
        if (popupWindow != null && anchorView != null && !popupWindow.isShowing()) {
            popupDismissed = false;
            popupWindow.showAsDropDown(anchorView);
        }
    }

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
            popupDismissed = true;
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
            popupDismissed = true;
            popupWindow.dismiss();
            if (popupStateListener != null) {
                popupStateListener.onPopupDismissed(false);
            }
        }
    }
}
