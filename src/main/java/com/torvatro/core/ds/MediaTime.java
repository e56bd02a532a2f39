package com.torvatro.core.ds;

/**
 * A TimeSpan under the name some callers use (a media position or a program length).
 */
public class MediaTime extends TimeSpan {

    protected MediaTime(double milliSeconds) {
        super(milliSeconds);
    }

    public static MediaTime createFromMilliSeconds(double milliSeconds) {
        return new MediaTime(milliSeconds);
    }
}
