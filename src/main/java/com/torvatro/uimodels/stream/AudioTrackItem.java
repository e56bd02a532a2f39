package com.torvatro.uimodels.stream;

/**
 * An audio track (or, in the quality picker, a quality level) the user can pick.
 */
public interface AudioTrackItem extends AudioTrack {
    /** The id the player or the stream knows the track by. */
    String getTrackId();
}
