package com.torvatro.shared.util;

/**
 * Where a device's known mind (service) version came from.
 */
public enum MindVersionSource {
    SERVICE,
    LOCAL
}
