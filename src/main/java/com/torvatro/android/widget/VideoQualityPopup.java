/*
 * show() builds a fresh RadioGroup with one button per mode and checks the current choice. It then
 * wraps the group in a focusable PopupWindow placed above the widget. The widget's popupShowing
 * flag is set before showing and cleared in onDismiss, which also passes the close on to the
 * caller's listener. A checked button reaches onModeChosen, which tells the player view, updates
 * the widget and closes the window.
 */
package com.torvatro.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.eastlink.tivostream.R;
import com.torvatro.uimodels.stream.VideoModeEnum;

/**
 * The list of stream qualities (automatic, good, medium, best) that opens above the player's
 * {@link VideoQualityWidget}. Choosing one hands it to the player (which tells the view model and
 * updates the widget) and closes the list. The same four choices are offered in head-end
 * (in-home) and away-from-home mode: the player's view model applies the choice to whichever
 * stream is running.
 */
public class VideoQualityPopup implements PopupWindow.OnDismissListener {

    /**
     * MODES runs parallel to LABELS, so index i pairs a mode with its label. selectedIndex relies
     * on automatic being 0 and the widget's levels 1 to 3 lining up with GOOD, MEDIUM and BEST.
     */
    private static final VideoModeEnum[] MODES = {
            VideoModeEnum.AUTOMATIC, VideoModeEnum.GOOD, VideoModeEnum.MEDIUM, VideoModeEnum.BEST};
    private static final int[] LABELS = {
            R.string.VIDEO_QUALITY_AUTOMATIC, R.string.VIDEO_QUALITY_GOOD,
            R.string.VIDEO_QUALITY_MEDIUM, R.string.VIDEO_QUALITY_BEST};

    private final VideoQualityWidget qualityWidget;
    private final VideoPlayerOverlayView playerWidget;
    private final PopupWindow.OnDismissListener dismissListener;
    private PopupWindow popupWindow;

    public VideoQualityPopup(VideoQualityWidget qualityWidget, VideoPlayerOverlayView playerWidget,
            boolean headendMode, PopupWindow.OnDismissListener dismissListener) {
        this.qualityWidget = qualityWidget;
        this.playerWidget = playerWidget;
        this.dismissListener = dismissListener;
    }

    public void show() {
        Context context = qualityWidget.getContext();
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        group.setPadding(padding, padding, padding, padding);
        int selected = selectedIndex();
        for (int i = 0; i < MODES.length; i++) {
            RadioButton button = new RadioButton(context);
            // RadioGroup tracks the checked button by id, and the listener finds it again with
            // findViewById, so each button needs its own id.
            button.setId(View.generateViewId());
            button.setText(LABELS[i]);
            button.setTextColor(Color.WHITE);
            button.setTag(MODES[i]);
            group.addView(button, new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (i == selected) {
                button.setChecked(true);
            }
        }
        // Attached after the current button is checked, so building the list does not count as a
        // choice.
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            View checked = radioGroup.findViewById(checkedId);
            if (checked != null) {
                onModeChosen((VideoModeEnum) checked.getTag());
            }
        });

        // Focusable so the window takes touches and the back key; with the background, outside
        // taps close it, and every close runs onDismiss.
        popupWindow = new PopupWindow(group, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0xE0, 0x20, 0x20, 0x20)));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(this);
        qualityWidget.setPopupShowing(true);
        // Measured before showing so the offsets can use its size. With the widget 48 px square
        // and the list 200 by 300 px, x is -152 and y is -348, which lifts the list from below the
        // widget to just above it.
        group.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Opens above the widget, right edges aligned.
        popupWindow.showAsDropDown(qualityWidget,
                qualityWidget.getWidth() - group.getMeasuredWidth(),
                -(qualityWidget.getHeight() + group.getMeasuredHeight()), Gravity.START);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    private int selectedIndex() {
        return qualityWidget.isAutomaticEnabled() ? 0 : qualityWidget.getQuality();
    }

    private void onModeChosen(VideoModeEnum mode) {
        if (playerWidget != null) {
            // "manual": the user picked it, not the stream's adaptation.
            playerWidget.onStreamingQualityChanged(mode, true);
        }
        // Automatic keeps the last level and lights the dot; for a manual mode its ordinal becomes
        // the bar count, which setQuality clamps to 1..3.
        if (mode == VideoModeEnum.AUTOMATIC) {
            qualityWidget.setAutomaticEnabled(true);
        } else {
            qualityWidget.setAutomaticEnabled(false);
            qualityWidget.setQuality(mode.ordinal());
        }
        // Closing runs onDismiss, which clears the widget's popup flags.
        dismiss();
    }

    @Override
    public void onDismiss() {
        qualityWidget.setPopupShowing(false);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
