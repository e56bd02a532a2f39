package com.torvatro.android.screens.videoplayer;

/**
 * Told which audio track the user picked in the player's popup.
 */
public interface AudioSelectionListener {

    /**
     * @param index the track's index in the popup's list
     */
    default void onAudioSelected(int index) {
    }

    /**
     * Same as {@link #onAudioSelected(int)}.
     */
    default void onAudioTrackSelected(int index) {
        onAudioSelected(index);
    }
}
