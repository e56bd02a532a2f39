package com.torvatro.uimodels.stream;

/**
 * An audio track of the stream as a track list shows it.
 */
public interface AudioTrack {
    /** The language (ISO 639 code) of the track, or null when unknown. */
    String getLanguageCode();

    /** The text to show for the track. */
    String getDisplayName();
}
