package com.torvatro.platform.loggerimpl;

import com.torvatro.platform.logger.AnalyticsLogger;

/**
 * A destination for the core's analytics (screen views, events, the current screen): one adapter
 * per analytics service.
 */
public interface IAnalyticsLoggerAdapter extends AnalyticsLogger.Sink {

    /** Sends whatever the destination has queued. */
    void flush();
}
