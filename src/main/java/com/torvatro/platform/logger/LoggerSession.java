package com.torvatro.platform.logger;

import java.util.UUID;

/**
 * The logging session of this process: one random id, sent with every event.
 */
public final class LoggerSession {

    public static String gSessionId = UUID.randomUUID().toString();

    private LoggerSession() {
    }
}
