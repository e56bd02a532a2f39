/*
 * Holds a single lazily created instance that reads the preferences the first time it is fetched.
 * The setters change only the in-memory values; saveToSharedPreferences writes both values back,
 * and clearStickyData resets memory and deletes both keys. Defaults are CURRENT_DEVICE and the
 * empty string.
 */
package com.torvatro.uimodels.model.vodbrowse;

import com.torvatro.uimodels.common.PreferenceStore;
import com.torvatro.uimodels.common.PreferenceStoreRegistry;

/**
 * What the VOD browse screen remembers across runs: the device filter and the id of the root
 * folder selected last. Kept in one instance, loaded from and saved to the preferences.
 */
public class VodBrowseStickyData
{
    private static final String KEY_FILTER = "VodBrowseStickyDataFilter";
    private static final String KEY_ITEM_ID = "VodBrowseStickyDataItemId";

    private static VodBrowseStickyData sInstance;

    private VodBrowseDeviceFilter mLastSelectedFilter = VodBrowseDeviceFilter.CURRENT_DEVICE;
    /**
     * This is never null: load and the setter both replace null with the empty string.
     */
    private String mLastSelectedItemId = "";

    private VodBrowseStickyData()
    {
    }

    public static synchronized VodBrowseStickyData getInstance()
    {
        if (sInstance == null)
        {
            sInstance = new VodBrowseStickyData();
            // load runs only while creating the instance. If the store is not ready at that point,
            // the defaults stay in place until clearStickyData.
            sInstance.load();
        }
        return sInstance;
    }

    private void load()
    {
        PreferenceStore prefs = PreferenceStoreRegistry.get();
        // With a missing or unready store, loading is skipped and the defaults remain.
        if (prefs == null || !prefs.isReady())
        {
            return;
        }
        String filter = prefs.getString(KEY_FILTER, null);
        if (filter != null)
        {
            try
            {
                // The filter is stored by enum name. A name that no longer matches a constant
                // falls back to CURRENT_DEVICE instead of throwing.
                this.mLastSelectedFilter = VodBrowseDeviceFilter.valueOf(filter);
            }
            catch (IllegalArgumentException unknown)
            {
                this.mLastSelectedFilter = VodBrowseDeviceFilter.CURRENT_DEVICE;
            }
        }
        this.mLastSelectedItemId = prefs.getString(KEY_ITEM_ID, "");
    }

    public VodBrowseDeviceFilter getLastSelectedFilter()
    {
        return this.mLastSelectedFilter;
    }

    public void setLastSelectedFilter(VodBrowseDeviceFilter filter)
    {
        // Null becomes CURRENT_DEVICE, which keeps name() in saveToSharedPreferences from failing
        // on a null filter.
        this.mLastSelectedFilter = (filter == null) ? VodBrowseDeviceFilter.CURRENT_DEVICE : filter;
    }

    public String getLastSelectedItemId()
    {
        return this.mLastSelectedItemId;
    }

    public void setLastSelectedItemId(String itemId)
    {
        this.mLastSelectedItemId = (itemId == null) ? "" : itemId;
    }

    public static void saveToSharedPreferences()
    {
        VodBrowseStickyData data = getInstance();
        PreferenceStore prefs = PreferenceStoreRegistry.get();
        if (prefs == null)
        {
            return;
        }
        // Both keys are written in one editor and committed together.
        prefs.getEditor()
                .putString(KEY_FILTER, data.mLastSelectedFilter.name(), false)
                .putString(KEY_ITEM_ID, data.mLastSelectedItemId, false)
                .commit();
    }

    /** Forgets the remembered values (sign-out): in memory and in the preferences. */
    public static synchronized void clearStickyData()
    {
        // The fresh instance is not loaded, so memory holds the defaults even if removing the keys
        // fails. Since sInstance is now set, getInstance will not read the preferences again.
        sInstance = new VodBrowseStickyData();
        PreferenceStore prefs = PreferenceStoreRegistry.get();
        if (prefs == null)
        {
            return;
        }
        prefs.getEditor().removeByKey(KEY_FILTER).removeByKey(KEY_ITEM_ID).commit();
    }
}
