package com.torvatro.core.util;

import haxe.lang.Runtime;
import haxe.root.Array;

/**
 * Switches for the core's numbered event logging. With gPlatformLogEvents the events go to the
 * platform logger (com.torvatro.platform.logger.PlatformLogger); with gTraceLogEvents they are
 * also traced to the core log through traceLog. Both follow debug flags of the same names
 * (see DebugEnv) and can be changed at run time.
 */
public final class CoreLogFlags {

    private static final String TAG = "CoreLogFlags";

    public static boolean gPlatformLogEvents = DebugEnv.INTERNAL_isExisting("gPlatformLogEvents");

    public static boolean gTraceLogEvents = DebugEnv.INTERNAL_isExisting("gTraceLogEvents");

    private CoreLogFlags() {
    }

    /**
     * Logs event eventId with its arguments, e.g. "event 3272: queue end".
     */
    public static void traceLog(int eventId, Array args) {
        StringBuilder line = new StringBuilder("event ").append(eventId);
        int n = args == null ? 0 : args.length;
        if (n > 0) {
            line.append(':');
            for (int i = 0; i < n; i++) {
                line.append(' ').append(Runtime.toString(args.__get(i)));
            }
        }
        LogProvider.get().log(LogLevel._DEBUG, TAG, line.toString());
    }
}
