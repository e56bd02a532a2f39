package com.torvatro.platform.video;

/**
 * Purpose of an audio stream.
 */
public enum AudioStreamType {
    MAIN,
    AUDIO_DESCRIPTION,
    COMMENTARY,
    UNKNOWN
}
