/*
 * Wraps a millisecond count behind a factory. Equality and the hash use that double, and toString
 * truncates it to whole milliseconds.
 */
package com.torvatro.core.ds;

/**
 * A length of time, kept in milliseconds.
 */
public class TimeSpan {

    protected final double mMilliSeconds;

    /**
     * Protected so that subclasses can reuse the stored value.
     */
    protected TimeSpan(double milliSeconds) {
        this.mMilliSeconds = milliSeconds;
    }

    public static TimeSpan createFromMilliSeconds(double milliSeconds) {
        return new TimeSpan(milliSeconds);
    }

    public double getMilliSeconds() {
        return this.mMilliSeconds;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TimeSpan && ((TimeSpan) other).mMilliSeconds == this.mMilliSeconds;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(this.mMilliSeconds);
    }

    @Override
    public String toString() {
        // The cast drops the fraction, so 1500.7 ms prints as "1500 ms".
        return (long) this.mMilliSeconds + " ms";
    }
}
