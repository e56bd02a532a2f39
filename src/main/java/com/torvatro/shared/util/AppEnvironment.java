package com.torvatro.shared.util;

/**
 * The service environment the app talks to by default.
 */
public enum AppEnvironment {
    PRODUCTION,
    STAGING,
    DEVELOPMENT
}
