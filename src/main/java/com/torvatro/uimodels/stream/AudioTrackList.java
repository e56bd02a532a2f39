package com.torvatro.uimodels.stream;

/**
 * The audio tracks of the stream, in the order the player lists them.
 */
public interface AudioTrackList {
    int getCount();

    AudioTrack getAudioTrack(int position);
}
