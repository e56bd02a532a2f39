package com.torvatro.platform.video;

import haxe.root.Array;

/**
 * What the player currently offers and shows: audio streams and text services, the selected ones,
 * blanking and the playback state. Listeners of get_stateChangeListener are called with a number
 * (flags of what changed) after each change.
 */
public class VideoPlayerState {
    public static final int CHANGED_STREAMS = 1;
    public static final int CHANGED_SELECTION = 2;
    public static final int CHANGED_PLAYBACK = 4;
    public static final int CHANGED_BLANKING = 8;

    private final VideoSignal stateChangeListener = new VideoSignal();
    private Array<IAudioStreamInfo> availableAudioStreams = new Array<>();
    private Array<ITextServiceInfo> availableTextServices = new Array<>();
    private int audioStreamPid = -1;
    private int textServiceId = -1;
    private VideoBlankingState blanking = VideoBlankingState.NOT_BLANKED;
    private PlaybackState playback = PlaybackState.Stopped;

    public VideoSignal get_stateChangeListener() {
        return this.stateChangeListener;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public Array get_availableAudioStreams() {
        return this.availableAudioStreams;
    }

    public Array<ITextServiceInfo> get_availableTextServices() {
        return this.availableTextServices;
    }

    public int get_audioStreamPid() {
        return this.audioStreamPid;
    }

    /** Selects the audio stream; the platform player watches the state and switches. */
    public int set_audioStreamPid(int pid) {
        if (this.audioStreamPid != pid) {
            this.audioStreamPid = pid;
            this.stateChangeListener.dispatchNumber(CHANGED_SELECTION);
        }
        return pid;
    }

    public int get_textServiceId() {
        return this.textServiceId;
    }

    /** Selects the text service (-1 for none). */
    public int set_textServiceId(int id) {
        if (this.textServiceId != id) {
            this.textServiceId = id;
            this.stateChangeListener.dispatchNumber(CHANGED_SELECTION);
        }
        return id;
    }

    public VideoBlankingState get_blanking() {
        return this.blanking;
    }

    public PlaybackState get_playback() {
        return this.playback;
    }

    /** Called by the platform player when the stream's tracks are known or change. */
    public void updateStreams(Array<IAudioStreamInfo> audioStreams, Array<ITextServiceInfo> textServices) {
        this.availableAudioStreams = audioStreams == null ? new Array<>() : audioStreams;
        this.availableTextServices = textServices == null ? new Array<>() : textServices;
        this.stateChangeListener.dispatchNumber(CHANGED_STREAMS);
    }

    public void updatePlayback(PlaybackState playback) {
        this.playback = playback == null ? PlaybackState.Stopped : playback;
        this.stateChangeListener.dispatchNumber(CHANGED_PLAYBACK);
    }

    public void updateBlanking(VideoBlankingState blanking) {
        if (this.blanking != blanking) {
            this.blanking = blanking;
            this.stateChangeListener.dispatchNumber(CHANGED_BLANKING);
        }
    }
}
