package com.torvatro.platform.logger;

/**
 * Device identities sent with every event.
 */
public final class LoggingIdentifiers {

    private LoggingIdentifiers() {
    }

    public static void setCADeviceId(String caDeviceId) {
        SageLogger.setIdentity("caDeviceId", caDeviceId);
    }
}
