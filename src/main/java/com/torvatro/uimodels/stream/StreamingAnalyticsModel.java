package com.torvatro.uimodels.stream;

import com.torvatro.core.util.TrackerActions;
import com.torvatro.uimodels.model.mediaplayer.VideoPlayPauseReason;

/**
 * Analytics of one streaming session: the ids reported with every event (watch content
 * transaction, session cookie) and the media, user and application events of the session.
 */
public interface StreamingAnalyticsModel {
    String getWatchContentTransactionId();

    String getStreamingSessionCookie();

    /** A media event (open, start, pause, ...); pauseReason only for pauses, else null. */
    void trackMediaEvents(TrackerActions action, VideoPlayPauseReason pauseReason);

    /** A media event the user caused with a control button. */
    void trackUserActionMediaEvents(TrackerActions action, com.torvatro.core.util.MediaButtons mediaButton);

    void trackApplicationEvent(AppStatus status);
}
