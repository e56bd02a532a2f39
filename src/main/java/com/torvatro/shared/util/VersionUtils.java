package com.torvatro.shared.util;

/**
 * The name some classes use for SchemaVersion.
 */
public final class VersionUtils {

    private VersionUtils() {
    }

    public static int getVersion(String bodyId, Object defaultVersion) {
        return SchemaVersion.getVersion(bodyId, defaultVersion);
    }
}
