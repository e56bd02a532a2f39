package com.torvatro.uimodels.mediaplayer;

import com.torvatro.uimodels.model.mediaplayer.VideoPlayDoneReason;
import com.torvatro.uimodels.stream.TimedMetaDataModel;

/**
 * Told by the media player what playback does: start, buffering, position, pause, end, and the
 * stream's timed metadata. Positions are in milliseconds.
 */
public interface MediaPlayerListener {
    void onVideoPlaybackStarted();

    void onBufferingStart();

    void onBufferingStop();

    void onPlaybackPositionChanged(int position);

    void onVideoPaused();

    void onPlaybackFinished(VideoPlayDoneReason reason);

    void onTimedMetaDataChanged(TimedMetaDataModel metaDataModel);

    /** The media was handed to the player and is loading. */
    default void onMediaLoaded() {
    }

    /** The content played to its end (the player then finishes with END_OF_CONTENT). */
    default void onPlaybackEnded() {
    }

    /** Measured download speed, bits per second. */
    default void onDownloadSpeed(int bitsPerSecond) {
    }

    /** The player found the stream's audio tracks; a listener showing an audio choice refreshes it. */
    default void onAudioTrackListUpdated() {
    }
}
