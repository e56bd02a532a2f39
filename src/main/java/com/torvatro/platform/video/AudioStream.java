/*
 * Holds one audio stream's pid, language and purpose as fixed values for IAudioStreamInfo readers.
 * ExoVideoPlayer passes the track's list index as the pid.
 */
package com.torvatro.platform.video;

/**
 * An audio stream reported by the platform player.
 */
public class AudioStream implements IAudioStreamInfo {
    private final int pid;
    private final AudioLanguage language;
    private final AudioStreamType type;

    public AudioStream(int pid, AudioLanguage language, AudioStreamType type) {
        this.pid = pid;
        // A null language or type becomes UNKNOWN, so the getters never return null.
        this.language = language == null ? AudioLanguage.UNKNOWN : language;
        this.type = type == null ? AudioStreamType.UNKNOWN : type;
    }

    @Override
    public int get_pid() {
        return this.pid;
    }

    @Override
    public AudioLanguage get_language() {
        return this.language;
    }

    @Override
    public AudioStreamType get_type() {
        return this.type;
    }

    @Override
    public String toString() {
        return "AudioStream{" + this.pid + "/" + this.language + "/" + this.type + "}";
    }
}
