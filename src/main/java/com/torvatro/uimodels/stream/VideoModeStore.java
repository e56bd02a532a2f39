package com.torvatro.uimodels.stream;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvatro.platform.app.AppInfo;

/**
 * Keeps the chosen streaming quality in the app's shared preferences, one value for streaming in
 * the home network and one for streaming away from it. AUTOMATIC when nothing was chosen.
 */
public final class VideoModeStore {
    private static final String PREFS = "streaming_quality";
    private static final String KEY_IN_HOME = "videoModeInHome";
    private static final String KEY_OUT_OF_HOME = "videoModeOutOfHome";

    private VideoModeStore() {
    }

    private static SharedPreferences prefs() {
        Context context = AppInfo.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static VideoModeEnum readFromSharedPref(boolean isInHome) {
        SharedPreferences prefs = prefs();
        String stored = prefs == null ? null : prefs.getString(isInHome ? KEY_IN_HOME : KEY_OUT_OF_HOME, null);
        if (stored != null) {
            try {
                return VideoModeEnum.valueOf(stored);
            } catch (IllegalArgumentException e) {
                // A value written by another version: fall back to automatic.
            }
        }
        return VideoModeEnum.AUTOMATIC;
    }

    public static void saveToSharedPref(VideoModeEnum mode, boolean isInHome) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(isInHome ? KEY_IN_HOME : KEY_OUT_OF_HOME, (mode == null ? VideoModeEnum.AUTOMATIC : mode).name()).apply();
        }
    }
}
