package com.torvatro.core.ds;

/**
 * A TimeSpan under the name some callers use (a media position or a program length).
 */
public class Duration extends TimeSpan {

    protected Duration(double milliSeconds) {
        super(milliSeconds);
    }

    public static Duration createFromMilliSeconds(double milliSeconds) {
        return new Duration(milliSeconds);
    }
}
