package com.torvatro.uimodels.stream;

import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.model.mediaplayer.VideoPlayDoneReason;
import com.torvatro.uimodels.model.mediaplayer.VideoPlayerViewModel;
import com.torvatro.uimodels.model.watchvideo.TrickplayRestrictions;
import com.torvatro.uimodels.model.watchvideo.TrickplayState;
import com.torvatro.uimodels.stream.analytics.StreamingMetricsModel;
import com.torvatro.uimodels.stream.drm.DrmConfiguration;
import com.torvatro.uimodels.stream.drm.MobileDrmConfiguration;
import com.torvatro.uimodels.tracker.TivoTrackerSessionEndReason;

/**
 * One streaming session with the service, as the player, the screens and the actions use it:
 * its URLs and DRM, its bookmark, the events of the player that the service and analytics must
 * know (play, pause, seek, buffering, errors, done) and its life cycle (create, restart, delete).
 * Positions are in milliseconds.
 */
public interface StreamingSessionModel extends StreamingSessionRequest {
    void deleteSession();

    void destroy();

    /** Number of URLs the session can be played from (selectStreamingUrl takes 0 to count-1). */
    int geStreamingUrlCount();

    String selectStreamingUrl(int index);

    int getCurrentBookmarkPosition();

    void updateStreamBookmark();

    String getDiagnosticSessionIdForUiOnly();

    boolean hasStreamingDiagnosticsInfo();

    DrmConfiguration getDrmConfiguration();

    MobileDrmConfiguration getMobileDrmConfiguration();

    /** Key of the watermark (WB) the stream carries, or null. */
    String getWbKey();

    StreamingAnalyticsModel getStreamingAnalyticsModel();

    /** Operational (OI) metrics of the session. */
    StreamingMetricsModel getStreamingOIModel();

    StreamingMetricsModel getVideoQualityMetricsModel();

    TimedMetaDataModel getTranscoderTimedMetaData();

    void setTranscoderTimedMetaData(TimedMetaDataModel transcoderTimedMetaData);

    TrickplayRestrictions getTrickplayRestrictions();

    UserActivityHandler getUserActivityHandler();

    VideoPlayerViewModel getVideoPlayerViewModel();

    boolean isTranscoderOnSameNetworkWillRemoveWhenJiraMOBILE8542();

    void onBufferingStart();

    void onBufferingStop();

    void onCurrentPlayTime(int millis, double atClockTime);

    void onScreenInBackground();

    void onScreenInForegroud();

    void onVideoPlayerErrorEvent(StreamErrorEnum error, int errorCode, String info);

    void pause(int atLocation);

    void play(int atLocation);

    void reportTrickplayState(TrickplayState trickplayState);

    void requestSessionRestart(TivoTrackerSessionEndReason streamingSessionEndReason);

    void restart(StreamingFlowListener streamingFlowListener);

    void sendSeekToEvent(int fromLocation, int toLocation);

    void sendVideoPlayerDoneEvent(VideoPlayDoneReason done);

    void setHttpErrorPayloadData(String network, String content, String loadType);

    void setPreferredAudioTrack(AudioTrackItem track);

    void setSessionDeleteReason(String reason);

    void setSessionEndReason(TivoTrackerSessionEndReason sessionEndReason);

    void setStreamingQuality(VideoModeEnum videoQuality);

    void setStreamingSessionModelListener(StreamingSessionModelListener streamingSessionModelListener);
}
