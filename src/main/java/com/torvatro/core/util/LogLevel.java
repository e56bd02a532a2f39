package com.torvatro.core.util;

/**
 * Severity of a log line, lowest first. The logger drops lines below its threshold
 * (see LogProvider.setMinimumLevel).
 */
public enum LogLevel {
    _DEBUG,
    INFO,
    WARNING,
    ERROR;

    /**
     * True when a line of this level passes a threshold of the given level.
     */
    public boolean isAtLeast(LogLevel threshold) {
        return threshold == null || this.ordinal() >= threshold.ordinal();
    }
}
