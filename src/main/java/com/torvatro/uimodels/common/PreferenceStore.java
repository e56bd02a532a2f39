package com.torvatro.uimodels.common;

/**
 * The core's shared preferences: typed values by key, with a default for a missing one.
 */
public interface PreferenceStore {

    /** True once the stored values can be read. */
    boolean isReady();

    boolean hasKey(String key);

    String getString(String key, String defaultValue);

    boolean getBool(String key, boolean defaultValue);

    int getInt(String key, int defaultValue);

    double getFloat(String key, double defaultValue);

    PreferencesEditor getEditor();

    /** The listener is told onModelReady once the values can be read (at once when they can). */
    void addListener(com.torvatro.uimodels.model.ModelListener listener);
}
