package com.torvatro.platform.logger;

import java.util.Collections;

/**
 * Numbered platform events (e.g. 3300: first video frame; 3272/3273: response queue progress)
 * and the identities of the signed-in device (TSN) and user.
 */
public final class PlatformLogger {

    private PlatformLogger() {
    }

    public static void log(int eventId) {
        SageLogger.log("platform", null, Integer.toString(eventId), null);
    }

    public static void logString(int eventId, String value) {
        SageLogger.log("platform", null, Integer.toString(eventId),
                value == null ? null : Collections.singletonMap("value", value));
    }

    public static void setTSN(String tsn) {
        SageLogger.setIdentity("tsn", tsn);
    }

    public static void setUserId(String userId) {
        SageLogger.setIdentity("userId", userId);
    }
}
