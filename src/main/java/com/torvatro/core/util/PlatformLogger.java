package com.torvatro.core.util;

/**
 * The core's logger on Android: writes each line to logcat under its tag, at the priority that
 * matches its level, after the level filter of LogProvider. Off Android (unit tests on the
 * plain JVM) the line goes to standard error instead.
 */
public class PlatformLogger implements Logger {

    private static final int MAX_TAG_LENGTH = 23;

    public PlatformLogger() {
    }

    @Override
    public void log(LogLevel level, String tag, String message) {
        if (level == null) {
            level = LogLevel.INFO;
        }
        if (!LogProvider.isLoggable(level)) {
            return;
        }
        String safeTag = tag == null ? "Core" : tag;
        if (safeTag.length() > MAX_TAG_LENGTH) {
            safeTag = safeTag.substring(0, MAX_TAG_LENGTH);
        }
        String text = message == null ? "null" : message;
        try {
            android.util.Log.println(priorityOf(level), safeTag, text);
        } catch (RuntimeException | LinkageError e) {
            // android.jar's method bodies throw outside a device or Robolectric.
            System.err.println(level + "/" + safeTag + ": " + text);
        }
    }

    private static int priorityOf(LogLevel level) {
        switch (level) {
            case _DEBUG:
                return android.util.Log.DEBUG;
            case WARNING:
                return android.util.Log.WARN;
            case ERROR:
                return android.util.Log.ERROR;
            case INFO:
            default:
                return android.util.Log.INFO;
        }
    }
}
