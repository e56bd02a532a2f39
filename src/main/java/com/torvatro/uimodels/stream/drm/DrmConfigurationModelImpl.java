/*
 * Holds an immutable DRM configuration whose constructor fills in missing types: no server type
 * becomes NONE, no mobile type copies the server type. The mobile getters serve the same URL and
 * headers, exposing a single header. saveToPreferencesAsPrimary and loadPrimary round-trip the URL
 * and both types by enum name through shared preferences; headers are not stored, so a loaded
 * configuration has none.
 */
package com.torvatro.uimodels.stream.drm;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvatro.platform.app.AppInfo;
import com.torvatro.uimodels.model.watchvideo.WatchVideoDrmType;

import haxe.ds.StringMap;

/**
 * A DRM configuration: licence server URL, DRM system, extra licence request headers and the
 * DRM system to use on this mobile device (the server's when not given). The primary one is kept
 * in the app's shared preferences.
 */
public class DrmConfigurationModelImpl implements DrmConfigurationModel {
    private static final String PREFS = "drm_configuration";
    private static final String KEY_URL = "primaryDrmServerUrl";
    private static final String KEY_TYPE = "primaryDrmServerType";
    private static final String KEY_MOBILE_TYPE = "primaryMobileDrmServerType";

    private final String mServerUrl;
    private final WatchVideoDrmType mServerType;
    private final StringMap<String> mCustomHeaders;
    private final WatchVideoDrmType mMobileServerType;

    public DrmConfigurationModelImpl(String serverUrl, WatchVideoDrmType serverType, StringMap<String> customHeaders, WatchVideoDrmType mobileServerType) {
        this.mServerUrl = serverUrl;
        // Defaulting here keeps mServerType non-null, which saveToPreferencesAsPrimary needs for
        // name().
        this.mServerType = serverType == null ? WatchVideoDrmType.NONE : serverType;
        this.mCustomHeaders = customHeaders;
        // Server WIDEVINE with no mobile type gives a mobile type of WIDEVINE.
        this.mMobileServerType = mobileServerType == null ? this.mServerType : mobileServerType;
    }

    private static SharedPreferences prefs() {
        Context context = AppInfo.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The stored primary configuration, or null when none was saved. */
    public static DrmConfigurationModelImpl loadPrimary() {
        SharedPreferences prefs = prefs();
        // The URL key alone marks a saved configuration; without an app context there is none
        // either.
        if (prefs == null || !prefs.contains(KEY_URL)) {
            return null;
        }
        // fromName turns a missing or unknown name into NONE, not null, so on load the mobile type
        // never falls back to the server type.
        return new DrmConfigurationModelImpl(prefs.getString(KEY_URL, null), DrmTypeConverter.fromName(prefs.getString(KEY_TYPE, null)), null,
                DrmTypeConverter.fromName(prefs.getString(KEY_MOBILE_TYPE, null)));
    }

    @Override
    public void saveToPreferencesAsPrimary() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_URL, this.mServerUrl).putString(KEY_TYPE, this.mServerType.name())
                    .putString(KEY_MOBILE_TYPE, this.mMobileServerType.name()).apply();
        }
    }

    @Override
    public String getDrmServerUrl() {
        return this.mServerUrl;
    }

    @Override
    public WatchVideoDrmType getDrmServerType() {
        return this.mServerType;
    }

    @Override
    public StringMap<String> getDrmCustomHeaders() {
        return this.mCustomHeaders;
    }

    @Override
    public WatchVideoDrmType getMobileDrmServerType() {
        return this.mMobileServerType;
    }

    @Override
    public String getMobileDrmServerUrl() {
        // The mobile device uses the same licence server as the configuration itself.
        return this.mServerUrl;
    }

    @Override
    public String getMobileDrmCustomHeaderName() {
        if (this.mCustomHeaders == null) {
            return null;
        }
        // Only one header is exposed: the first key the map's iterator yields, or null for an
        // empty map.
        haxe.lang.Iterator<String> keys = this.mCustomHeaders.keys();
        return keys.hasNext() ? keys.next() : null;
    }

    @Override
    public String getMobileDrmCustomHeaderValue(String headerName) {
        // Null headers or a null name give null rather than a lookup.
        return this.mCustomHeaders == null || headerName == null ? null : this.mCustomHeaders.get(headerName);
    }
}
