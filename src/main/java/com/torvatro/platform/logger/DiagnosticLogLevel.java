package com.torvatro.platform.logger;

/**
 * Severity of a diagnostic event.
 */
public enum DiagnosticLogLevel {
    INFO,
    ERROR
}
