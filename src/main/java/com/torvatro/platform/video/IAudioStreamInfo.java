package com.torvatro.platform.video;

/**
 * One audio stream the player offers: its stream id (pid), language and purpose.
 */
public interface IAudioStreamInfo {
    int get_pid();

    AudioLanguage get_language();

    AudioStreamType get_type();
}
