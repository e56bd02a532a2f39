package com.torvatro.android.widget;

import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.eastlink.tivostream.R;

/**
 * The player's volume slider: a popup next to the volume icon with a seek bar over the media
 * stream's volume (STREAM_MUSIC). Moving the slider sets the device volume, updates the icon's
 * level and keeps the player's controls from hiding; {@link #refresh()} re-reads the volume
 * after it changed through the hardware keys.
 */
public class VolumeControlPopup extends BottomControlsView {

    private final AudioManager audioManager;
    private final VideoPlayerOverlayView controls;
    private final SeekBar volumeSeekBar;

    public VolumeControlPopup(ImageView volumeIcon, PopupStateListener listener, VideoPlayerOverlayView controls) {
        super(volumeIcon, listener, volumeIcon.getContext());
        this.controls = controls;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        View content = LayoutInflater.from(context).inflate(R.layout.volume_pop_up, null);
        setContentLayout(content, "VolumeControlPopup");
        TextView title = content.findViewById(R.id.deviceNameText);
        title.setVisibility(View.GONE);
        volumeSeekBar = content.findViewById(R.id.volumeSeekBar);
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    updateIcon(progress);
                    if (VolumeControlPopup.this.controls != null) {
                        VolumeControlPopup.this.controls.resetHideTimer();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        popupWindow.setOnDismissListener(() -> {
            if (popupStateListener != null && !popupDismissed) {
                popupDismissed = true;
                popupStateListener.onPopupDismissed(false);
            }
        });
    }

    /** Shows the slider with the current volume. */
    @Override
    public void show() {
        refresh();
        super.show();
        analyticsTracker.onPopupShown();
    }

    /** Opened by a tap on the volume icon: the same popup, the same place. */
    public void showFromIcon() {
        show();
    }

    @Override
    public void refresh() {
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeSeekBar.setProgress(volume);
        updateIcon(volume);
    }

    private void updateIcon(int volume) {
        if (anchorView != null) {
            int max = Math.max(1, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            // ImageView levels run 0..10000.
            anchorView.setImageLevel(volume * 10000 / max);
            anchorView.setActivated(volume > 0);
        }
    }
}
