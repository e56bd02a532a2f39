package com.torvatro.uimodels;

/**
 * Time from the service, trusted over the device clock (which the user can change).
 */
public interface TrustedTimeManager {

    /** Milliseconds since the epoch, UTC. */
    double getSecureTrustedTime();

    boolean isDeviceTimeAccurate();

    void syncSecureTime(TimeSyncListener listener);

    void forceSyncSecureTime(TimeSyncListener listener);

    void destroy();
}
