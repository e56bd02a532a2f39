package com.torvatro.uimodels.common;

/**
 * Changes to a PreferenceStore, staged until commit. The put and remove calls return the editor so
 * they can be chained.
 */
public interface PreferencesEditor {

    /** secure: the value is stored encrypted. */
    PreferencesEditor putString(String key, String value, boolean secure);

    PreferencesEditor putBool(String key, boolean value);

    PreferencesEditor putInt(String key, int value);

    PreferencesEditor putFloat(String key, double value);

    PreferencesEditor removeByKey(String key);

    /** Writes the staged changes; true when they reached storage. */
    boolean commit();
}
