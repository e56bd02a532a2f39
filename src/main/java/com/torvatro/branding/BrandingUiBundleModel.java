package com.torvatro.branding;

import com.torvatro.android.utils.TivoLogger;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.GlobalPreferences;

/**
 * The operator's branding bundle for the UI. The bundle is a JSON document kept in the persistent
 * store under STORE_KEY (written whenever a newer bundle is received); this model parses it on
 * first use and after update().
 */
public class BrandingUiBundleModel {

    public static final String STORE_KEY = "BrandingUiBundle";
    private static final String TAG = "BrandingUiBundleModel";

    private MsoVodDetails msoVodDetails;
    private boolean loaded;

    /** Stores a newly received bundle and makes it current. */
    public synchronized void update(String bundleJson) {
        GlobalPreferences.storeString(STORE_KEY, bundleJson);
        GlobalPreferences.commit();
        loaded = false;
    }

    private synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        msoVodDetails = null;
        String json;
        try {
            json = GlobalPreferences.getString(STORE_KEY, null);
        } catch (IllegalStateException storeNotReady) {
            loaded = false;
            return;
        }
        if (json == null || json.isEmpty()) {
            return;
        }
        try {
            JSONObject bundle = new JSONObject(json);
            JSONObject vod = bundle.optJSONObject("msoVodDetails");
            if (vod != null) {
                msoVodDetails = new MsoVodDetails(
                        vod.has("catchupName") ? vod.getString("catchupName") : null,
                        vod.has("startOverName") ? vod.getString("startOverName") : null);
            }
        } catch (JSONException e) {
            TivoLogger.error(TAG, "stored branding bundle is not valid JSON", e);
        }
    }

    /** The operator's VOD names, or null when the bundle has none. */
    public MsoVodDetails getBrandingMsoVodDetails() {
        load();
        synchronized (this) {
            return msoVodDetails;
        }
    }
}
