package com.torvatro.uimodels.common;

/**
 * Holds the preference store the core models use (one shared SharedPreferencesImpl, created on
 * first use).
 */
public final class PreferenceStoreRegistry
{
    private static PreferenceStore sStore;

    private PreferenceStoreRegistry()
    {
    }

    public static synchronized PreferenceStore get()
    {
        if (sStore == null)
        {
            sStore = new SharedPreferencesImpl();
        }
        return sStore;
    }
}
