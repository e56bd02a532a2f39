package com.torvatro.core.ds;

import haxe.root.Date;

/**
 * The name some generated classes use for TimeSource: the device clock.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static Date getNowTime() {
        return TimeSource.getNowTime();
    }
}
