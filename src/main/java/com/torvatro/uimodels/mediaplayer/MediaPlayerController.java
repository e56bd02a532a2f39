package com.torvatro.uimodels.mediaplayer;

import com.torvatro.uimodels.model.mediaplayer.VideoPlayDoneReason;
import com.torvatro.uimodels.model.mediaplayer.VideoPlayPauseReason;
import com.torvatro.uimodels.model.watchvideo.TrackLabels;
import com.torvatro.uimodels.stream.AudioTrackList;

import unnamed.AssetTrack;

/**
 * Controls the media player of the video screen: play, pause, seek, tracks, the screen's life
 * cycle and the end of playback. Positions are in milliseconds.
 *
 * The player implements the events of the screen (buttons, visibility, done); the screens call
 * them through the shorter names below (finish, selectAudioTrack, ...), which forward to them.
 */
public interface MediaPlayerController {
    void setPlayerListener(MediaPlayerListener listener);

    boolean isPlaying();

    int getCurrentPosition();

    int getDuration();

    void seekTo(int positionInMsec, boolean isUserAction, boolean isScrub);

    void pause(VideoPlayPauseReason reason);

    void resume();

    /** The user pressed play/pause; paused tells which. */
    void onPlayPauseButton(boolean paused);

    void onPauseStreaming();

    void onResumeStreaming();

    /** The user asked to restart the stream (after an error or the end). */
    void onUserRestartRequest();

    /** Playback is over for the reason given: the player is released. */
    void onVideoPlayerDone(VideoPlayDoneReason doneReason);

    /** The streaming session stopped: the player is released. */
    void onStreamingStopped();

    void onVideoScreenBackground();

    void onVideoScreenForeground();

    void onVideoScreenUIVisible();

    void onInfoButton();

    void onDoneButton();

    void onDownloadButton();

    void onSwitchOnTvButton();

    AudioTrackList getVideoPlayerAudioTrackModel();

    int getCurrentAudioTrackIndex();

    /** Switches to the audio track; false when it cannot. */
    boolean onAudioTrackChanged(int index);

    /** The audio track list selection changed (for diagnostics). */
    void onAudioTrackSelectionChange(int index);

    int getSubtitlesCount();

    int getSelectableSubtitlesCount();

    int getClosedCaptionsCount();

    AssetTrack getSubtitleAtIndex(int index);

    /** Index of the subtitle track shown, -1 for none. */
    int getSubtitleIndex();

    /** Index of the first subtitle among the text tracks (after the closed captions). */
    int getSubtitleOffset();

    /** Shows the text track (-1 turns subtitles off). */
    void onSubtitleChanged(int index);

    void setCcAvailabilityListener(TrackLabels trackLabels);

    /** Turns the video renderer off (e.g. while a dialog covers the picture) or on again. */
    void setVideoDisabled(boolean disabled);

    default void setListener(MediaPlayerListener listener) {
        this.setPlayerListener(listener);
    }

    /** Whether the stream may be sought at the given playback speed: only media with a known length. */
    default boolean isSeekable(int playbackSpeedNumber) {
        return this.getDuration() > 0;
    }

    default void setPausedByUser(boolean pausedByUser) {
        this.onPlayPauseButton(pausedByUser);
    }

    /** Plays again what stopPlayback stopped. */
    default void restart() {
        this.onResumeStreaming();
    }

    default void stopPlayback() {
        this.onPauseStreaming();
    }

    default void finish(VideoPlayDoneReason reason) {
        this.onVideoPlayerDone(reason);
    }

    default void release() {
        this.onStreamingStopped();
    }

    default int getSelectedAudioIndex() {
        return this.getCurrentAudioTrackIndex();
    }

    default void selectAudioTrack(int index) {
        this.onAudioTrackChanged(index);
    }

    default int getSubtitleTrackCount() {
        return this.getSubtitlesCount();
    }

    default AssetTrack getSubtitleTrack(int index) {
        return this.getSubtitleAtIndex(index);
    }

    default int getSelectedSubtitleIndex() {
        return this.getSubtitleIndex();
    }

    default void setSubtitleTrack(int index) {
        this.onSubtitleChanged(index);
    }

    default void setTrackLabels(TrackLabels trackLabels) {
        this.setCcAvailabilityListener(trackLabels);
    }

    default void setContentObscured(boolean obscured) {
        this.setVideoDisabled(obscured);
    }

    default void onControlsGesture() {
        this.onVideoScreenUIVisible();
    }

    default void toggleInfo() {
        this.onInfoButton();
    }

    default void prepareForDownload() {
        this.onDownloadButton();
    }

    default void prepareForRemote() {
        this.onSwitchOnTvButton();
    }
}
