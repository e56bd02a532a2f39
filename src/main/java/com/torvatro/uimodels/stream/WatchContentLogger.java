package com.torvatro.uimodels.stream;

/**
 * The analytics of the content being watched, as the player model hands it out.
 */
public interface WatchContentLogger extends StreamingAnalyticsModel {
    /** Number of events logged so far in this session. */
    int getEventCount();
}
