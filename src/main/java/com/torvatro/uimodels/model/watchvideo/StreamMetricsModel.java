/*
 * Stores one session's playback numbers behind the StreamMetrics getters. The label and source are
 * set once by the constructor. extract overwrites the numeric fields from a player snapshot and
 * the player state. Each getter returns the last stored value, so the numbers stay zero until
 * extract runs.
 */
package com.torvatro.uimodels.model.watchvideo;

import com.torvatro.platform.video.PlaybackMetricsSnapshot;
import com.torvatro.platform.video.VideoPlayerState;

/**
 * Stream metrics of one session: the label and source are fixed when it is made; extract copies
 * the player's current numbers in, and the session's analytics then set the buffering count.
 */
public class StreamMetricsModel implements StreamMetrics {
    private final String sessionLabel;
    private final String playbackSource;
    private double bitrate;
    private double bandwidth;
    private int droppedFrames;
    /**
     * Package-visible, so other classes in this package can write it directly; a later extract
     * with a snapshot overwrites any value set that way.
     */
    int bufferingCount;
    private int videoWidth;
    private int videoHeight;
    private int audioStreamCount;
    private int textServiceCount;

    public StreamMetricsModel(String sessionLabel, String playbackSource) {
        this.sessionLabel = sessionLabel;
        this.playbackSource = playbackSource;
    }

    public void extract(PlaybackMetricsSnapshot metrics, VideoPlayerState state) {
        // A null snapshot leaves the bitrate, bandwidth, frame, buffering and size fields at their
        // previous values, which are zero before the first extract.
        if (metrics != null) {
            this.bitrate = metrics.bitrate;
            this.bandwidth = metrics.bandwidth;
            this.droppedFrames = metrics.droppedFrames;
            this.bufferingCount = metrics.bufferingCount;
            this.videoWidth = metrics.videoWidth;
            this.videoHeight = metrics.videoHeight;
        }
        // The counts are the lengths of the state's available audio stream and text service
        // arrays, which are read without a null check; a null state keeps the old counts.
        if (state != null) {
            this.audioStreamCount = state.get_availableAudioStreams().length;
            this.textServiceCount = state.get_availableTextServices().length;
        }
    }

    @Override
    public String getSessionLabel() {
        return this.sessionLabel;
    }

    @Override
    public String getPlaybackSource() {
        return this.playbackSource;
    }

    @Override
    public double getBitrate() {
        return this.bitrate;
    }

    @Override
    public double getBandwidth() {
        return this.bandwidth;
    }

    @Override
    public int getDroppedFrames() {
        return this.droppedFrames;
    }

    @Override
    public int getBufferingCount() {
        return this.bufferingCount;
    }

    @Override
    public int getVideoWidth() {
        return this.videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return this.videoHeight;
    }

    @Override
    public int getAudioStreamCount() {
        return this.audioStreamCount;
    }

    @Override
    public int getTextServiceCount() {
        return this.textServiceCount;
    }
}
