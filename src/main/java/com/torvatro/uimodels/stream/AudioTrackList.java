package com.torvatro.uimodels.stream;

/**
 * The audio tracks of the stream, in the order the player lists them.
 */
public interface AudioTrackList {
    int getCount();

    AudioTrack getAudioTrack(int position);

    /** Empties the list (before the player's tracks are listed again). */
    void clearAudioTrackInfo();

    /** Adds a track shown by its description. */
    void addAudioTrackInfo(String description);
}
