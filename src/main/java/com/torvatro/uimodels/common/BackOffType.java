package com.torvatro.uimodels.common;

/**
 * Kind of failure a sign-in back-off retries, with the delays between its attempts: the first
 * delay, the factor each later delay grows by and the longest delay (milliseconds). A DAILY
 * back-off waits a day between attempts.
 */
public enum BackOffType {
    GENERAL(5000, 2.0, 300000),
    ERROR(5000, 2.0, 300000),
    KNOWN_ERROR(10000, 2.0, 600000),
    TRANSIENT_ERROR(2000, 2.0, 60000),
    CONNECTION(2000, 2.0, 120000),
    SERVICE_CONNECTION(2000, 2.0, 120000),
    SERVICE(5000, 2.0, 300000),
    SERVICE_LOGIN(5000, 2.0, 300000),
    SERVICE_LOGIN_ERROR(10000, 2.0, 600000),
    SERVER_ERROR(10000, 2.0, 900000),
    CLIENT_ERROR(30000, 2.0, 1800000),
    LOGIN_FAILURE(30000, 2.0, 1800000),
    DBS_INCONSISTENCY(10000, 2.0, 600000),
    DEVICE_ERROR(5000, 2.0, 300000),
    DEVICE_SIGN_IN(5000, 2.0, 300000),
    RESIGN_IN(5000, 2.0, 300000),
    DAILY(86400000, 1.0, 86400000),
    DAILY_CALL(86400000, 1.0, 86400000);

    private final long mFirstDelayMillis;
    private final double mFactor;
    private final long mMaxDelayMillis;

    BackOffType(long firstDelayMillis, double factor, long maxDelayMillis) {
        this.mFirstDelayMillis = firstDelayMillis;
        this.mFactor = factor;
        this.mMaxDelayMillis = maxDelayMillis;
    }

    /** The delay before attempt number iteration (0 for the first attempt). */
    public int getDelayMillis(int iteration) {
        double delay = this.mFirstDelayMillis * Math.pow(this.mFactor, Math.max(0, iteration));
        return (int) Math.min(delay, (double) this.mMaxDelayMillis);
    }
}
