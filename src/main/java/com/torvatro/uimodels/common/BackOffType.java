package com.torvatro.uimodels.common;

/**
 * Kind of failure a sign-in back-off retries: its delay schedule (index) and the delays between
 * its attempts (the first delay, the factor each later delay grows by and the longest delay, in
 * milliseconds). A DAILY back-off waits a day between attempts.
 */
public enum BackOffType {
    GENERAL(1, 5000, 2.0, 300000),
    ERROR(1, 5000, 2.0, 300000),
    KNOWN_ERROR(1, 10000, 2.0, 600000),
    TRANSIENT_ERROR(1, 2000, 2.0, 60000),
    CONNECTION(1, 2000, 2.0, 120000),
    SERVICE_CONNECTION(1, 2000, 2.0, 120000),
    SERVICE(1, 5000, 2.0, 300000),
    DEVICE_ERROR(1, 5000, 2.0, 300000),
    DEVICE_SIGN_IN(1, 5000, 2.0, 300000),
    RESIGN_IN(1, 5000, 2.0, 300000),
    SERVICE_LOGIN(2, 5000, 2.0, 300000),
    SERVICE_LOGIN_ERROR(2, 10000, 2.0, 600000),
    SERVER_ERROR(2, 10000, 2.0, 900000),
    CLIENT_ERROR(3, 30000, 2.0, 1800000),
    LOGIN_FAILURE(3, 30000, 2.0, 1800000),
    DBS_INCONSISTENCY(3, 10000, 2.0, 600000),
    DAILY(4, 86400000, 1.0, 86400000),
    DAILY_CALL(4, 86400000, 1.0, 86400000);

    /**
     * The delay schedule the sign-in manager picks for this kind (as the Haxe enum index it was):
     * 1 general back-off, 2 and 3 the logarithmic back-offs (short and long), 4 the daily call.
     */
    public final int index;
    private final long mFirstDelayMillis;
    private final double mFactor;
    private final long mMaxDelayMillis;

    BackOffType(int index, long firstDelayMillis, double factor, long maxDelayMillis) {
        this.index = index;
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
