package com.torvatro.uimodels.stream.analytics;

import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.util.Logger;
import com.torvatro.uimodels.tracker.TivoTrackerSessionEndReason;

/**
 * Makes the analytics events of playback. Keeps the reason the last streaming session ended,
 * which the next session-end event reports (set when the player model closes a session).
 */
public final class AnalyticsEventFactory {
    private static final AnalyticsEventFactory INSTANCE = new AnalyticsEventFactory();

    private TivoTrackerSessionEndReason mEndReason;

    private AnalyticsEventFactory() {
    }

    public static AnalyticsEventFactory getInstance() {
        return INSTANCE;
    }

    public synchronized void initEndReason(TivoTrackerSessionEndReason reason) {
        this.mEndReason = reason;
        Logger.feedLogger(LogLevel.INFO, "AnalyticsEventFactory", "session end reason " + reason);
    }

    /**
     * The values of a "watch started" event: when playback started and why the previous session
     * ended (that reason is then used up).
     */
    public haxe.ds.StringMap<Object> createWatchStartedEventMap() {
        haxe.ds.StringMap<Object> event = new haxe.ds.StringMap<>();
        event.set("event", "watchStarted");
        event.set("timestamp", (double) System.currentTimeMillis());
        TivoTrackerSessionEndReason previous = this.takeEndReason();
        if (previous != null) {
            event.set("previousSessionEndReason", previous.name());
        }
        Logger.feedLogger(LogLevel.INFO, "AnalyticsEventFactory", "watch started" + (previous != null ? " after " + previous : ""));
        return event;
    }

    /** The reason of the last session end, cleared by reading it. */
    public synchronized TivoTrackerSessionEndReason takeEndReason() {
        TivoTrackerSessionEndReason reason = this.mEndReason;
        this.mEndReason = null;
        return reason;
    }
}
