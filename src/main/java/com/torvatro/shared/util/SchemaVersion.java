package com.torvatro.shared.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The service schema version the app speaks, per body (device) and current. Callers compare it
 * with the version a field or feature needs. 0 means "not known yet".
 */
public final class SchemaVersion {

    private static final Map<String, Integer> sVersionsByBody = new HashMap<>();
    private static int sCurrentVersion;

    private SchemaVersion() {
    }

    /** Records the schema version of bodyId (null: the current one). */
    public static synchronized void setVersion(String bodyId, int version) {
        if (bodyId == null) {
            sCurrentVersion = version;
        } else {
            sVersionsByBody.put(bodyId, version);
        }
    }

    /**
     * The schema version of bodyId (null: the current one); defaultVersion (when not null) if it
     * is not known.
     */
    public static synchronized int getVersion(String bodyId, Object defaultVersion) {
        Integer version = bodyId == null ? (sCurrentVersion > 0 ? sCurrentVersion : null) : sVersionsByBody.get(bodyId);
        if (version != null) {
            return version;
        }
        return defaultVersion instanceof Number ? ((Number) defaultVersion).intValue() : 0;
    }
}
