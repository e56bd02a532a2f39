/*
 * Thin logging helpers over android.util.Log that prefix each tag with "TransportRuntime." plus a
 * component name. The format-taking methods build their message with String.format, so a format
 * that does not match its arguments throws before anything is logged.
 */
package unnamed;

import android.util.Log;

public final class TransportRuntimeLog {
    private static String tag(String component) {
        // Example: component "Net" gives the tag "TransportRuntime.Net".
        return "TransportRuntime." + component;
    }

    public static void debug(String component, String format, Object arg) {
        Log.d(tag(component), String.format(format, arg));
    }

    public static void error(String component, String message, Throwable throwable) {
        Log.e(tag(component), message, throwable);
    }

    public static void info(String component, String message) {
        Log.i(tag(component), message);
    }

    public static void warn(String component, String format, Object arg) {
        Log.w(tag(component), String.format(format, arg));
    }

    /**
     * Takes any number of arguments, unlike debug, which formats exactly one.
     */
    public static void debugArgs(String component, String format, Object... args) {
        Log.d(tag(component), String.format(format, args));
    }
}
