package com.torvatro.platform.video;

import haxe.lang.ParamEnum;

/**
 * An event of the platform player. The index is the event kind; error events carry the error
 * code (params[0]) and a description (params[1]). Index 0 is the end of the content, 45 and 46
 * the start and end of buffering.
 */
public class PlayerEvent extends ParamEnum {
    public static final int END_OF_CONTENT = 0;
    public static final int PLAYBACK_STARTED = 1;
    public static final int PAUSED = 2;
    public static final int RESUMED = 3;
    public static final int SEEKED = 4;
    public static final int AUDIO_STREAM_CHANGED = 5;
    public static final int TEXT_SERVICE_CHANGED = 6;
    public static final int BITRATE_CHANGED = 7;
    /** First error kind: every index from here up to LAST_ERROR is an error. */
    public static final int ERROR_GENERIC = 10;
    public static final int ERROR_OPENING_URL = 11;
    public static final int ERROR_PLAYLIST_PARSE = 12;
    public static final int ERROR_PLAYLIST_STUCK = 13;
    public static final int ERROR_PLAYLIST_RESET = 14;
    public static final int ERROR_CODEC = 15;
    public static final int ERROR_AUDIO = 16;
    public static final int ERROR_DRM = 17;
    public static final int ERROR_HTTP = 18;
    public static final int ERROR_BAD_INPUT = 19;
    public static final int ERROR_DOWNLOAD_FAILED = 20;
    public static final int LAST_ERROR = 20;
    public static final int BUFFERING_START = 45;
    public static final int BUFFERING_END = 46;

    public PlayerEvent(int index, Object[] params) {
        super(index, params);
    }

    public static PlayerEvent simple(int index) {
        return new PlayerEvent(index, null);
    }

    public static PlayerEvent error(int index, int code, String description) {
        return new PlayerEvent(index, new Object[]{code, description});
    }

    public boolean isError() {
        return this.index >= ERROR_GENERIC && this.index <= LAST_ERROR;
    }

    @Override
    public String getTag() {
        switch (this.index) {
            case END_OF_CONTENT: return "EndOfContent";
            case PLAYBACK_STARTED: return "PlaybackStarted";
            case PAUSED: return "Paused";
            case RESUMED: return "Resumed";
            case SEEKED: return "Seeked";
            case AUDIO_STREAM_CHANGED: return "AudioStreamChanged";
            case TEXT_SERVICE_CHANGED: return "TextServiceChanged";
            case BITRATE_CHANGED: return "BitrateChanged";
            case BUFFERING_START: return "BufferingStart";
            case BUFFERING_END: return "BufferingEnd";
            default: return isError() ? "Error" + this.index : "Event" + this.index;
        }
    }
}
