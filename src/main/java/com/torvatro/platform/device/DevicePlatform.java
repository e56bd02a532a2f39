package com.torvatro.platform.device;

/**
 * The kind of platform the app runs on. This app runs as MOBILE; SECONDARY and
 * WITHOUT_RUNTIME_VALUES are the platforms that take no runtime values.
 */
public enum DevicePlatform {
    MOBILE,
    SECONDARY,
    WITHOUT_RUNTIME_VALUES
}
