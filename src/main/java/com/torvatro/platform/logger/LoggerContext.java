package com.torvatro.platform.logger;

/**
 * Who the events are about: the id of the user (device) sent with every event.
 */
public final class LoggerContext {

    private LoggerContext() {
    }

    public static void setUserId(String userId) {
        SageLogger.setIdentity("userId", userId);
    }
}
