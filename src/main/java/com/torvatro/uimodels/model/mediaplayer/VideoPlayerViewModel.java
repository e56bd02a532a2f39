package com.torvatro.uimodels.model.mediaplayer;

import com.torvatro.uimodels.model.contentmodel.ActionListModel;
import com.torvatro.uimodels.stream.AudioTrackListModel;
import com.torvatro.uimodels.stream.ConditionalVideoDisplayListener;
import com.torvatro.uimodels.stream.PayPerViewVideoPromptListener;
import com.torvatro.uimodels.stream.StreamingFlowListener;
import com.torvatro.uimodels.stream.VideoModeEnum;
import com.torvatro.uimodels.stream.drm.MobileDrmConfiguration;

/**
 * What the video screen shows and allows for the content playing: channel and timeline, which
 * trickplay is allowed, the content's actions and audio tracks, and the features of the stream.
 * Times are device-local milliseconds; durations milliseconds.
 */
public interface VideoPlayerViewModel {
    void start();

    void stop();

    void destroy();

    void setVideoPlayerViewModelListener(VideoPlayerViewModelListener listener);

    void addPayPerViewVideoPromptListener(PayPerViewVideoPromptListener listener);

    void removePayPerViewVideoPromptListener(PayPerViewVideoPromptListener listener);

    void addConditionalVideoDisplayListener_move_in_jira_MOBILE_14286(ConditionalVideoDisplayListener listener);

    void removeConditionalVideoDisplayListener_move_in_jira_MOBILE_14286(ConditionalVideoDisplayListener listener);

    StreamingFlowListener getStreamingFlowlListener();

    ActionListModel getActionListModel();

    AudioTrackListModel getAudioTrackListModel();

    /** The audio tracks the player itself found in the stream. */
    com.torvatro.uimodels.stream.AudioTrackList getVideoPlayerAudioTrackModel();

    /** The playback diagnostics of the stream, or null. */
    com.torvatro.uimodels.stream.analytics.PlaybackAnalytics getStreamingDiagnosticsInfoModel();

    MobileDrmConfiguration getMobileDrmConfiguration();

    boolean isLinear();

    boolean isPausable();

    boolean isSeekable();

    boolean isRewindable();

    boolean isFastForwardable();

    boolean supportChannelChange();

    boolean supportLinearStreaming();

    boolean supportsContentSwitch();

    boolean supportsAdaptiveBitRate();

    boolean supportVideoPlayerDebugInfo();

    boolean supportsVideoPlayerAudioTracks();

    boolean supportsAudioTracksUsingId3();

    boolean supportsAudioTracksUsingWhatsOnSearch();

    boolean showDownloadOptions();

    /** Channel number of live content, null otherwise. */
    String getChannelNumber();

    String getChannelInfoString();

    long getDeviceLocalTimelineStart();

    long getDeviceLocalTimelineEnd();

    long getRequestedShowDuration();

    /** Length at the start of the timeline that cannot be sought into. */
    long getNonSeekableStartPart();

    void notifyStreamingQualityChange(VideoModeEnum mode, boolean manual);

    /** Start of the playable timeline in device-local milliseconds, as the player's position base. */
    double getTimelineStart();

    /** The window of the content the player holds (device-local milliseconds). */
    void updateCachedContent(double start, double end);

    /** The wall-clock time the player shows now (device-local milliseconds). */
    void updateCurrentPlayerTime(double time);
}
