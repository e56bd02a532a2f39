package com.torvatro.platform.video;

/**
 * One text service (subtitles or closed captions) the player offers.
 */
public interface ITextServiceInfo {
    /** The id the player selects the service by (VideoPlayerState.set_textServiceId). */
    int get_id();

    /** ISO 639 language code of the text, or null when unknown. */
    String get_language();
}
