/*
 * Keeps string values by key in the app's private SharedPreferences file, or in a static in-memory
 * map while AppInfo supplies no Context. Longs are stored as their decimal text and parsed back on
 * read.
 */
package com.torvatro.shared.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvatro.platform.app.AppInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Small persistent key/value store of this package: the app's private preferences file
 * PREFS_NAME, or memory when there is no Android Context (plain JVM).
 */
final class SharedStore {

    static final String PREFS_NAME = "shared_util";
    private static final Map<String, String> sMemory = new HashMap<>();

    private SharedStore() {
    }

    /**
     * The Context is looked up on every call, so storage moves from memory to preferences once a
     * context appears. Values written to memory before that are not read afterwards.
     */
    private static SharedPreferences prefs() {
        Context context = AppInfo.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    static synchronized String getString(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null ? sMemory.get(key) : prefs.getString(key, null);
    }

    /**
     * A null value removes the key in either storage, so getString then returns null. apply()
     * updates the in-memory preferences at once and writes to disk later.
     */
    static synchronized void putString(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            if (value == null) {
                sMemory.remove(key);
            } else {
                sMemory.put(key, value);
            }
        } else if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    /**
     * Missing or non-numeric text, e.g. "12a", yields defaultValue. Synchronisation comes from
     * getString.
     */
    static long getLong(String key, long defaultValue) {
        String value = getString(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    static void putLong(String key, long value) {
        putString(key, Long.toString(value));
    }
}
