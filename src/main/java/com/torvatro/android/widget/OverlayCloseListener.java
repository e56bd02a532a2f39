package com.torvatro.android.widget;

/**
 * Told when an overlay over the player (e.g. the channel list) closes.
 */
public interface OverlayCloseListener {

    /**
     * @param tuned whether the overlay closed because the user picked something to play
     */
    void onOverlayClosed(boolean tuned);
}
