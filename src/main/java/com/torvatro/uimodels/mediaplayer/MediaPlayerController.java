package com.torvatro.uimodels.mediaplayer;

import com.torvatro.uimodels.model.mediaplayer.VideoPlayDoneReason;
import com.torvatro.uimodels.model.mediaplayer.VideoPlayPauseReason;
import com.torvatro.uimodels.model.watchvideo.TrackLabels;
import com.torvatro.uimodels.stream.AudioTrackList;

import unnamed.AssetTrack;

/**
 * Controls the media player of the video screen: play, pause, seek, tracks, and the end of
 * playback. Positions are in milliseconds.
 */
public interface MediaPlayerController {
    void setListener(MediaPlayerListener listener);

    boolean isPlaying();

    int getCurrentPosition();

    int getDuration();

    /** Whether the stream may be sought at the given playback speed (1 = normal, negative = rewind). */
    boolean isSeekable(int playbackSpeedNumber);

    void seekTo(int positionInMsec, boolean isUserAction, boolean isScrub);

    void pause(VideoPlayPauseReason reason);

    void resume();

    void setPausedByUser(boolean pausedByUser);

    void restart();

    void stopPlayback();

    /** Ends playback for good (the session is done) for the reason given. */
    void finish(VideoPlayDoneReason reason);

    void release();

    AudioTrackList getVideoPlayerAudioTrackModel();

    int getSelectedAudioIndex();

    void selectAudioTrack(int index);

    int getSubtitleTrackCount();

    AssetTrack getSubtitleTrack(int index);

    /** Index of the subtitle track shown, -1 for none. */
    int getSelectedSubtitleIndex();

    void setSubtitleTrack(int index);

    void setTrackLabels(TrackLabels trackLabels);

    /** Hides the picture (e.g. while a dialog covers it) or shows it again. */
    void setContentObscured(boolean obscured);

    void onControlsGesture();

    void toggleInfo();

    /** Stops streaming so the content can be downloaded. */
    void prepareForDownload();

    /** Stops local playback because playback moves to a remote (cast) device. */
    void prepareForRemote();
}
