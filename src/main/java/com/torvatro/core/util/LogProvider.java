package com.torvatro.core.util;

/**
 * Holds the process-wide logger of the core. CoreImpl installs the platform logger at init;
 * until then (and in plain JVM code) a PlatformLogger is used, so get() never returns null.
 */
public final class LogProvider {

    private static volatile Logger sLogger;
    private static volatile LogLevel sMinimumLevel = LogLevel.INFO;

    private LogProvider() {
    }

    public static Logger get() {
        Logger logger = sLogger;
        if (logger == null) {
            synchronized (LogProvider.class) {
                if (sLogger == null) {
                    sLogger = new PlatformLogger();
                }
                logger = sLogger;
            }
        }
        return logger;
    }

    public static void set(Logger logger) {
        sLogger = logger;
    }

    /**
     * Lines below this level are dropped by the platform logger. INFO by default.
     */
    public static LogLevel getMinimumLevel() {
        return sMinimumLevel;
    }

    public static void setMinimumLevel(LogLevel level) {
        sMinimumLevel = level == null ? LogLevel._DEBUG : level;
    }

    public static boolean isLoggable(LogLevel level) {
        return level != null && level.isAtLeast(sMinimumLevel);
    }
}
