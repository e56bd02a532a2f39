package com.torvatro.android.widget;

/**
 * What the player screen asks of its controls besides the overlay basics: the quality slider,
 * the volume icon and mute, keeping the controls up, the subtitle bar and the stream statistics.
 */
public interface VideoPlayerCallbacks {
    void onVideoQualityChanged(int totalPercent);

    void updateVolumeIcon();

    void setHideLocked(boolean hideLocked);

    void setMuted(boolean shouldMute);

    void hideSubtitleControlsAction();

    void setStatsVisible(boolean isVisible);
}
