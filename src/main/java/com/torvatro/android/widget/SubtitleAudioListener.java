package com.torvatro.android.widget;

/**
 * Callbacks fired when a subtitle or audio track is chosen.
 */
public interface SubtitleAudioListener {
    void onSubtitleSelected();

    void onAudioSelected(boolean isSpatialAudio);
}
