package com.torvatro.core.ds;

/**
 * Unit in which TimeSource.diffInTwoDates answers.
 */
public enum DatesPrecision {
    SECS(1000.0);

    /** Milliseconds in one unit. */
    public final double millis;

    DatesPrecision(double millis) {
        this.millis = millis;
    }
}
