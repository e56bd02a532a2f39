package com.torvatro.uimodels.stream;

import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.TrackerActions;
import com.torvatro.shared.util.Logger;
import com.torvatro.uimodels.model.mediaplayer.VideoPlayPauseReason;
import com.torvatro.uimodels.tracker.TivoTrackerSessionEndReason;

import java.util.UUID;

/**
 * Analytics of one streaming session. Every event is logged with the watch content transaction
 * id (made once per session) and the session cookie the service gave. Keeps the last media event
 * and whether playback was ever paused or buffering, which refine the reason the session ended.
 */
public class StreamingAnalyticsModelImpl implements WatchContentLogger {
    private static final String TAG = "StreamingAnalytics";

    private final String watchContentTransactionId;
    private String streamingSessionCookie;
    private TrackerActions lastMediaEvent;
    private VideoPlayPauseReason lastPauseReason;
    private int eventCount;

    public StreamingAnalyticsModelImpl(String streamingSessionCookie) {
        this.watchContentTransactionId = UUID.randomUUID().toString();
        this.streamingSessionCookie = streamingSessionCookie;
    }

    public void setStreamingSessionCookie(String cookie) {
        this.streamingSessionCookie = cookie;
    }

    @Override
    public String getWatchContentTransactionId() {
        return this.watchContentTransactionId;
    }

    @Override
    public String getStreamingSessionCookie() {
        return this.streamingSessionCookie;
    }

    @Override
    public synchronized int getEventCount() {
        return this.eventCount;
    }

    public synchronized TrackerActions getLastMediaEvent() {
        return this.lastMediaEvent;
    }

    @Override
    public synchronized void trackMediaEvents(TrackerActions action, VideoPlayPauseReason pauseReason) {
        this.lastMediaEvent = action;
        this.lastPauseReason = action == TrackerActions.MEDIA_PAUSE ? pauseReason : null;
        log("media " + action + (pauseReason != null ? " (" + pauseReason + ")" : ""));
    }

    @Override
    public synchronized void trackUserActionMediaEvents(TrackerActions action, com.torvatro.core.util.MediaButtons mediaButton) {
        this.lastMediaEvent = action;
        this.lastPauseReason = null;
        log("user " + action + (mediaButton != null ? " [" + mediaButton + "]" : ""));
    }

    @Override
    public synchronized void trackApplicationEvent(AppStatus status) {
        log("app " + status);
    }

    /**
     * The end reason to report: a session that ends while paused in the background counts as
     * ended by the app going to the background when no other reason is known.
     */
    public synchronized TivoTrackerSessionEndReason refineSessionEndReason(TivoTrackerSessionEndReason reason) {
        if (reason == null && this.lastPauseReason == VideoPlayPauseReason.APP_IS_IN_BACKGROUND) {
            return TivoTrackerSessionEndReason.APP_IN_BACKGROUND;
        }
        return reason;
    }

    public synchronized void log(String what) {
        this.eventCount++;
        Logger.feedLogger(LogLevel.INFO, TAG, "[" + this.watchContentTransactionId + "/" + this.streamingSessionCookie + "] " + what);
    }
}
