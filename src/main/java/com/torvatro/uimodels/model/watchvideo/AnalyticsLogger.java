package com.torvatro.uimodels.model.watchvideo;

import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.TrackerActions;
import com.torvatro.platform.video.PlayerEvent;
import com.torvatro.shared.common.VideoPlayResult;
import com.torvatro.shared.util.Logger;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.stream.StreamingAnalyticsModelImpl;
import com.torvatro.uimodels.stream.WatchContentLogger;
import com.torvatro.uimodels.stream.analytics.VideoQualityMetricsModel;
import com.torvatro.uimodels.tracker.TivoTrackerSessionEndReason;

/**
 * Playback analytics of one streaming session for the video player model: turns play results,
 * player events, session errors and restarts into events of the session's analytics model
 * (mImpl), feeds buffering and bitrate into its quality metrics, and adds the metrics to the
 * stream metrics of the debug overlay. isProtected marks DRM-protected content.
 */
public class AnalyticsLogger {
    private static final String TAG = "PlaybackAnalytics";

    public final StreamingAnalyticsModelImpl mImpl;
    private final VideoQualityMetricsModel mQualityMetrics;
    private final boolean mIsProtected;
    private boolean mDestroyed;
    private boolean mSuspended;

    public AnalyticsLogger(StreamingAnalyticsModelImpl impl, VideoQualityMetricsModel qualityMetrics, boolean isProtected) {
        this.mImpl = impl;
        this.mQualityMetrics = qualityMetrics;
        this.mIsProtected = isProtected;
    }

    public WatchContentLogger getWatchContentLogger() {
        return this.mImpl;
    }

    public void processMediaEvent(TrackerActions action) {
        if (!this.mDestroyed) {
            this.mImpl.trackMediaEvents(action, null);
        }
    }

    public void processPlayResult(VideoPlayResult result, int subcode, String details, String playerDetails) {
        if (this.mDestroyed) {
            return;
        }
        this.mImpl.log("play result " + result + "/" + subcode + (details != null ? " " + details : "") + (playerDetails != null ? " {" + playerDetails + "}" : "")
                + (this.mIsProtected ? " protected" : ""));
    }

    public void processPlayerEvent(PlayerEvent event, String playerDetails) {
        if (this.mDestroyed || event == null) {
            return;
        }
        double now = System.currentTimeMillis();
        switch (event.index) {
            case PlayerEvent.BUFFERING_START:
                if (this.mQualityMetrics != null) {
                    this.mQualityMetrics.onBufferingStart(now);
                }
                this.mImpl.trackMediaEvents(TrackerActions.MEDIA_BUFFERING_START, null);
                break;
            case PlayerEvent.BUFFERING_END:
                if (this.mQualityMetrics != null) {
                    this.mQualityMetrics.onBufferingEnd(now);
                }
                this.mImpl.trackMediaEvents(TrackerActions.MEDIA_BUFFERING_END, null);
                break;
            case PlayerEvent.BITRATE_CHANGED:
                if (this.mQualityMetrics != null && event.params != null && event.params.length > 0) {
                    this.mQualityMetrics.onBitrateChanged(haxe.lang.Runtime.toDouble(event.params[0]));
                }
                this.mImpl.trackMediaEvents(TrackerActions.MEDIA_BITRATE_CHANGED, null);
                break;
            default:
                if (event.isError()) {
                    this.mImpl.log("player error " + event + (playerDetails != null ? " {" + playerDetails + "}" : ""));
                }
                break;
        }
    }

    public void processSessionError(boolean fatal, StreamErrorEnum error, int code, String message, String sessionId) {
        if (!this.mDestroyed) {
            this.mImpl.log((fatal ? "fatal" : "non-fatal") + " session error " + error + "/" + code + (message != null ? " " + message : "")
                    + (sessionId != null ? " session " + sessionId : ""));
        }
    }

    public void processSessionRestart(TivoTrackerSessionEndReason reason) {
        if (!this.mDestroyed) {
            this.mImpl.log("session restart: " + reason);
        }
    }

    public void populateStreamMetrics(StreamMetricsModel metrics) {
        if (this.mQualityMetrics != null && metrics != null) {
            metrics.bufferingCount = this.mQualityMetrics.getBufferingCount();
            Logger.feedLogger(LogLevel.INFO, TAG, "buffering " + this.mQualityMetrics.getBufferingCount() + "x/" + this.mQualityMetrics.getBufferingMillis()
                    + "ms, average bitrate " + this.mQualityMetrics.getAverageBitrate());
        }
    }

    public void onSuspend() {
        if (!this.mDestroyed && !this.mSuspended) {
            this.mSuspended = true;
            this.mImpl.trackMediaEvents(TrackerActions.MEDIA_PAUSE, com.torvatro.uimodels.model.mediaplayer.VideoPlayPauseReason.APP_IS_IN_BACKGROUND);
        }
    }

    public void onResume() {
        if (!this.mDestroyed && this.mSuspended) {
            this.mSuspended = false;
            this.mImpl.trackMediaEvents(TrackerActions.MEDIA_RESUME, null);
        }
    }

    /** Ends the session's analytics with the end reason (null when none is known). */
    public void destroy(TivoTrackerSessionEndReason reason) {
        if (!this.mDestroyed) {
            this.mImpl.log("session end: " + this.mImpl.refineSessionEndReason(reason));
            this.mDestroyed = true;
        }
    }
}
