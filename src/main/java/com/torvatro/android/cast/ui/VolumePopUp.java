/*
 * Shows a popup anchored to a volume button, with the cast device name and a volume seek bar. The
 * constructor inflates the layout, hands it to BasePopupView, and wires two listeners. Seek bar
 * changes update the stored volume and are reported to the VolumeChangeListener only when the user
 * made them. Dismissing the window resets dismissedToHideControls and calls onAudioSelected(false)
 * on the subtitle/audio listener if one is set. show() first places the window above the anchor,
 * then fills in the device name, the accessibility text and the seek bar from the stored volume.
 */
package com.torvatro.android.cast.ui;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.eastlink.tivostream.R;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.android.widget.BasePopupView;
import com.torvatro.android.widget.SubtitleAudioListener;

import kotlin.jvm.internal.Intrinsics;
import unnamed.VolumeChangeListener;
import unnamed.VolumePopUpBinding;

public final class VolumePopUp extends BasePopupView {
    private final VolumeChangeListener volumeChangeListener;
    private final VolumePopUpBinding binding;
    private final String deviceName;
    private int volume;
    private final String tag;

    public VolumePopUp(ImageView anchor, VolumeChangeListener volumeChangeListener, String deviceName, int volume) {
        // The same listener object is given to the base class as its popup state listener and is
        // also kept here for volume callbacks.
        super(anchor, volumeChangeListener, anchor.getContext());
        Intrinsics.checkNotNullParameter(anchor, "anchor");
        Intrinsics.checkNotNullParameter(volumeChangeListener, "popupStateListener");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Intrinsics.checkNotNullExpressionValue(anchor.getContext(), "anchor.context");
        this.volumeChangeListener = volumeChangeListener;
        this.deviceName = deviceName;
        this.volume = volume;
        this.tag = "TivoVolumePopUp";
        VolumePopUpBinding inflate = VolumePopUpBinding.inflate(LayoutInflater.from(anchor.getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(anchor.context))");
        this.binding = inflate;
        LinearLayout root = this.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // The window is read right after this call. If the base class has no window at that point,
        // no dismiss listener is attached.
        setContentLayout(root, this.tag);
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(() -> handleDismiss(this));
        }
        this.binding.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change updates the stored volume, including the programmatic setProgress
                // in show(). Only changes made by the user are forwarded, so show() never reports
                // its own value back to the listener.
                VolumePopUp.this.setVolume(progress);
                TivoLogger.debug(VolumePopUp.this.tag, Intrinsics.stringPlus("onProgressChanged: volume changed to ", Integer.valueOf(VolumePopUp.this.getVolume())));
                if (fromUser) {
                    VolumePopUp.this.volumeChangeListener.onVolumeChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                TivoLogger.debug(VolumePopUp.this.tag, "onStartTrackingTouch: ");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                TivoLogger.debug(VolumePopUp.this.tag, "onStopTrackingTouch: ");
            }
        });
    }

    private static final void handleDismiss(VolumePopUp this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        TivoLogger.verbose(this$0.tag, Intrinsics.stringPlus("OnDismissListener.onDismiss() with dismissedToHideControls ", Boolean.valueOf(this$0.dismissedToHideControls)));
        // Cleared after logging so the next dismiss starts from false unless something sets it
        // again.
        this$0.dismissedToHideControls = false;
        SubtitleAudioListener subtitleAudioListener = this$0.subtitleAudioListener;
        if (subtitleAudioListener != null) {
            subtitleAudioListener.onAudioSelected(false);
        }
    }

    /**
     * Does nothing without an anchor. It measures the content at exactly the screen width and at
     * most the computed height, sizes the window to that measurement, and then shows it.
     */
    private final void positionPopup() {
        ImageView anchor = getAnchor();
        if (anchor != null) {
            PopupWindow popupWindow = this.popupWindow;
            if (popupWindow != null) {
                popupWindow.setOutsideTouchable(true);
            }
            PopupWindow popupWindow2 = this.popupWindow;
            if (popupWindow2 == null) {
                popupWindow2 = null;
            } else {
                View contentView = popupWindow2.getContentView();
                if (contentView != null) {
                    contentView.setFocusableInTouchMode(true);
                }
            }
            if (popupWindow2 != null) {
                popupWindow2.update();
            }
            int[] anchorLocationInt = new int[2];
            anchor.getLocationInWindow(anchorLocationInt);
            DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
            int int_ninety_six = this.context.getResources().getDimensionPixelSize(R.dimen.align_ninety_six);
            // Space below the anchor's bottom edge. For example, screen height 2000, anchor top
            // 1700 and anchor height 100 give 200; if the dimension resolves to 96 px, the height
            // limit is 2000 − 296 = 1704.
            int verticalSpace = (displayMetrics.heightPixels - anchorLocationInt[1]) - anchor.getHeight();
            int heightSpec = displayMetrics.heightPixels - (int_ninety_six + verticalSpace);
            // Integer.MIN_VALUE is the MeasureSpec AT_MOST mode, and 1073741824 below is EXACTLY.
            int measureLeft = View.MeasureSpec.makeMeasureSpec(heightSpec, Integer.MIN_VALUE);
            View contentView2 = this.contentView;
            if (contentView2 != null) {
                contentView2.measure(View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, 1073741824), measureLeft);
            }
            View view2 = this.contentView;
            if (view2 != null) {
                PopupWindow popupWindow3 = this.popupWindow;
                if (popupWindow3 != null) {
                    popupWindow3.setHeight(view2.getMeasuredHeight());
                }
                PopupWindow popupWindow4 = this.popupWindow;
                if (popupWindow4 != null) {
                    popupWindow4.setWidth(view2.getMeasuredWidth());
                }
            }
            View view3 = this.contentView;
            Intrinsics.checkNotNull(view3);
            int heightPopup = view3.getMeasuredHeight();
            int current_top = anchorLocationInt[1];
            int padding = this.context.getResources().getDimensionPixelSize(R.dimen.popup_height_margin);
            // For example, anchor top 1700, margin 20 and popup height 300 give y = 1420. Gravity
            // 48 is Gravity.TOP, so y is measured from the top.
            int bottom_space = current_top + padding;

            PopupWindow popupWindow5 = this.popupWindow;
            Intrinsics.checkNotNull(popupWindow5);
            // Shown above the anchor: its bottom edge sits at the anchor's top plus the margin
            popupWindow5.showAtLocation(this.anchorView, 48, 0, bottom_space - heightPopup);
        }
    }


    public final int getVolume() {
        return this.volume;
    }

    public final void setVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public void show() {
        positionPopup();
        // The window is positioned and shown before its texts and progress are filled in. The
        // spoken description joins the device name with the volume percentage.
        String deviceNameText = this.binding.deviceNameText.getContext().getString(R.string.VOLUME_DEVICE_NAME, this.deviceName);
        Intrinsics.checkNotNullExpressionValue(deviceNameText, "binding.txtDeviceName.co…_DEVICE_NAME, deviceName)");
        this.binding.deviceNameText.setText((CharSequence) deviceNameText);
        this.binding.deviceNameText.setContentDescription(deviceNameText + " . " + this.binding.deviceNameText.getContext().getString(R.string.ACCESSIBILITY_EXPAND_VOLUME_PERCENT, Integer.valueOf(this.volume)));
        // This triggers onProgressChanged with fromUser false, so the stored volume is kept and
        // the listener is not called.
        this.binding.volumeSeekBar.setProgress(this.volume);
        SeekBar seekBar = this.binding.volumeSeekBar;
        seekBar.setContentDescription(seekBar.getContext().getString(R.string.ACCESSIBILITY_PLAYER_VOLUME));
    }
}
