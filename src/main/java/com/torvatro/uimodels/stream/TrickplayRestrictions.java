package com.torvatro.uimodels.stream;

/**
 * The screen side of trickplay restrictions: the player screen says whether playback may be
 * sought at a playback speed (1 normal, negative rewind, greater than 1 fast forward).
 */
public interface TrickplayRestrictions {
    boolean isSeekable(int playbackSpeedNumber);
}
