package com.torvatro.android.screens.videoplayer;

import com.torvatro.android.widget.BasePopupView;

/**
 * Told which subtitle (or, on the cast controls, which track of a given type) the user picked
 * in a popup. Implement the methods the popup in use calls; the others do nothing.
 */
public interface SubtitleSelectionListener extends BasePopupView.PopupStateListener {

    /**
     * @param index the subtitle's asset index
     */
    default void onSubtitleSelected(int index) {
    }

    /**
     * Same as {@link #onSubtitleSelected(int)}.
     */
    default void onSubtitleTrackSelected(int index) {
        onSubtitleSelected(index);
    }

    /**
     * @param trackId the track's id
     * @param type the track's type (text or audio)
     */
    default void onItemSelected(long trackId, int type) {
    }

    /**
     * Same as {@link #onItemSelected(long, int)}.
     */
    default void onTrackSelected(long trackId, int type) {
        onItemSelected(trackId, type);
    }
}
