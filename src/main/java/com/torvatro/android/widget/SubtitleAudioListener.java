package com.torvatro.android.widget;

/**
 * Callbacks fired when a subtitle or audio track is chosen, and (as a popup state listener) when
 * the popup showing the tracks opens and closes.
 */
public interface SubtitleAudioListener extends BasePopupView.PopupStateListener {
    default void onSubtitleSelected() {
    }

    default void onAudioSelected(boolean isSpatialAudio) {
    }
}
