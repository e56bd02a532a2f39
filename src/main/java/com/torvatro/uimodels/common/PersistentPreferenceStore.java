/*
 * Stores typed preferences as tagged strings in GlobalPreferences. Each read method fetches the
 * raw string under "prefs." plus the key and accepts it only when it carries its own type tag;
 * otherwise it returns the caller's default. Writes go through an Editor that stages put and
 * remove calls in a LinkedHashMap and applies them in staging order only on commit, which then
 * asks GlobalPreferences to commit. Secure strings live in the store's secure values, and
 * getString falls back to them only when no plain value exists under the key.
 */
package com.torvatro.uimodels.common;

import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.GlobalPreferences;

/**
 * The shared preferences kept in the platform's persistent store (GlobalPreferences), under a
 * "prefs." key prefix and with the value's type as a one-letter tag ("s:", "b:", "i:", "f:").
 * Secure strings go to the store's encrypted values.
 */
public class PersistentPreferenceStore implements PreferenceStore {

    private static final String TAG = "PersistentPreferenceStore";
    private static final String PREFIX = "prefs.";

    private static String k(String key) {
        return PREFIX + key;
    }

    @Override
    public boolean isReady() {
        // The lookup's answer is ignored; readiness depends only on whether GlobalPreferences
        // throws IllegalStateException.
        try {
            GlobalPreferences.hasValueForKey(k(""));
            return true;
        } catch (IllegalStateException notReady) {
            return false;
        }
    }

    @Override
    public void addListener(com.torvatro.uimodels.model.ModelListener listener) {
        com.torvatro.platform.persistentstoreimpl.PersistentStoreAndroidJava.whenReady(listener::onModelReady);
    }

    @Override
    public boolean hasKey(String key) {
        return GlobalPreferences.hasValueForKey(k(key));
    }

    private static String raw(String key) {
        return GlobalPreferences.getString(k(key), null);
    }

    @Override
    public String getString(String key, String defaultValue) {
        String v = raw(key);
        if (v == null) {
            // Reached only when no plain value exists, which is why commit removes the plain value
            // before storing a secure one.
            String secure = GlobalPreferences.getSecureString(k(key), null);
            return secure != null ? secure : defaultValue;
        }
        // A value with another tag counts as missing: a key stored as "b:true" read with getString
        // gives defaultValue.
        return v.startsWith("s:") ? v.substring(2) : defaultValue;
    }

    @Override
    public boolean getBool(String key, boolean defaultValue) {
        String v = raw(key);
        // parseBoolean yields true only for "true" in any letter case, so "b:yes" reads as false
        // rather than as the default.
        return v != null && v.startsWith("b:") ? Boolean.parseBoolean(v.substring(2)) : defaultValue;
    }

    @Override
    public int getInt(String key, int defaultValue) {
        String v = raw(key);
        if (v != null && v.startsWith("i:")) {
            try {
                return Integer.parseInt(v.substring(2));
            } catch (NumberFormatException e) {
                // A tagged but unparsable value, e.g. "i:abc", is logged and read as defaultValue.
                LogProvider.get().log(LogLevel.WARNING, TAG, "bad int for " + key);
            }
        }
        return defaultValue;
    }

    @Override
    public double getFloat(String key, double defaultValue) {
        String v = raw(key);
        if (v != null && v.startsWith("f:")) {
            try {
                return Double.parseDouble(v.substring(2));
            } catch (NumberFormatException e) {
                LogProvider.get().log(LogLevel.WARNING, TAG, "bad float for " + key);
            }
        }
        return defaultValue;
    }

    @Override
    public PreferencesEditor getEditor() {
        return new Editor();
    }

    /** Stages changes in order; commit applies them to the store and makes them durable. */
    private static final class Editor implements PreferencesEditor {

        /**
         * Maps each key to {type marker, value}. A later put for the same key replaces the staged
         * change but keeps its first place in the commit order, since LinkedHashMap keeps
         * insertion order on re-insert.
         */
        private final Map<String, Object[]> changes = new LinkedHashMap<>();

        @Override
        public PreferencesEditor putString(String key, String value, boolean secure) {
            changes.put(key, new Object[]{secure ? "secure" : "s", value});
            return this;
        }

        @Override
        public PreferencesEditor putBool(String key, boolean value) {
            changes.put(key, new Object[]{"b", value});
            return this;
        }

        @Override
        public PreferencesEditor putInt(String key, int value) {
            changes.put(key, new Object[]{"i", value});
            return this;
        }

        @Override
        public PreferencesEditor putFloat(String key, double value) {
            changes.put(key, new Object[]{"f", value});
            return this;
        }

        @Override
        public PreferencesEditor removeByKey(String key) {
            changes.put(key, new Object[]{"remove", null});
            return this;
        }

        @Override
        public boolean commit() {
            try {
                for (Map.Entry<String, Object[]> e : changes.entrySet()) {
                    String type = (String) e.getValue()[0];
                    Object value = e.getValue()[1];
                    String key = k(e.getKey());
                    // A staged null value also removes the key, e.g. putString(key, null, false).
                    if ("remove".equals(type) || value == null) {
                        GlobalPreferences.remove(key);
                    } else if ("secure".equals(type)) {
                        // Clears any plain value so that getString, which reads plain values
                        // first, sees the secure one.
                        GlobalPreferences.remove(key);
                        GlobalPreferences.storeSecureString(key, (String) value);
                    } else {
                        // Builds the tagged form, e.g. putInt("volume", 7) stores "i:7" under
                        // "prefs.volume".
                        GlobalPreferences.storeString(key, type + ":" + value);
                    }
                }
                // Reached only when every change has been applied; if one throws, the staged
                // changes stay in the map and commit logs the error and returns false.
                changes.clear();
                GlobalPreferences.commit();
                return true;
            } catch (RuntimeException e) {
                LogProvider.get().log(LogLevel.ERROR, TAG, "commit failed: " + e);
                return false;
            }
        }
    }
}
