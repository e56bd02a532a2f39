package com.torvatro.uimodels.model.watchvideo;

/**
 * Trickplay state of the player, reported to the streaming session.
 */
public enum TrickplayState {
    PLAY,
    PAUSE,
    FAST_FORWARD,
    REWIND,
    SEEK
}
