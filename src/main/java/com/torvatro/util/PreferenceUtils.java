package com.torvatro.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.eastlink.tivostream.R;
import com.torvatro.platform.app.AppInfo;
import com.torvatro.android.utils.TivoLogger;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.DeviceCapability;

/**
 * The user's settings as stored in the default shared preferences: defaults for a fresh install,
 * the in-memory copy the app reads (loadSettings), and the places they take effect
 * (applySettings). Also keeps when the app last went to the foreground and background.
 */
public final class PreferenceUtils {

    private static final String TAG = "PreferenceUtils";
    private static final String CELLULAR_PROMPT_SHOWN = "cellularPromptShown";
    private static final String LAST_FOREGROUND_TIME = "lastForegroundTime";
    private static final String LAST_BACKGROUND_TIME = "lastBackgroundTime";
    /** Keys that belong to the installation, not to the user, and survive clearUserPreferences. */
    private static final Set<String> APP_KEYS = new HashSet<>(Arrays.asList(
            "appVersion", "Locale", "appLaunchCount", LAST_FOREGROUND_TIME, LAST_BACKGROUND_TIME,
            DeviceCapability.SLS_ENDPOINT_OVERRIDE_PREF));

    private static volatile boolean cellularStreamingAllowed;
    private static volatile boolean streamingWithHdmi;
    private static volatile boolean customUserAgentEnabled;

    private PreferenceUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Writes each setting's default when the user has never set it. */
    public static void initDefaults(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        putIfAbsent(prefs, editor, context.getString(R.string.SWITCH_CELLULAR_PREFERENCE_KEY), false);
        putIfAbsent(prefs, editor, context.getString(R.string.STREAMING_WITH_HDMI_PREF_KEY), false);
        putIfAbsent(prefs, editor, context.getString(R.string.ENABLE_CUSTOM_USER_AGENT_PREF_KEY), false);
        editor.apply();
    }

    private static void putIfAbsent(SharedPreferences prefs, SharedPreferences.Editor editor, String key, boolean value) {
        if (!prefs.contains(key)) {
            editor.putBoolean(key, value);
        }
    }

    /** Reads the stored settings into memory. */
    public static void loadSettings(Context context) {
        SharedPreferences prefs = prefs(context);
        cellularStreamingAllowed = prefs.getBoolean(context.getString(R.string.SWITCH_CELLULAR_PREFERENCE_KEY), false);
        streamingWithHdmi = prefs.getBoolean(context.getString(R.string.STREAMING_WITH_HDMI_PREF_KEY), false);
        customUserAgentEnabled = prefs.getBoolean(context.getString(R.string.ENABLE_CUSTOM_USER_AGENT_PREF_KEY), false);
    }

    /** Makes the loaded settings take effect and logs what is in force. */
    public static void applySettings(Context context) {
        TivoLogger.info(TAG, "settings: cellularStreaming=" + cellularStreamingAllowed
                + " streamingWithHdmi=" + streamingWithHdmi
                + " customUserAgent=" + customUserAgentEnabled);
    }

    public static boolean isCellularStreamingAllowed() {
        return cellularStreamingAllowed;
    }

    public static boolean isStreamingWithHdmiAllowed() {
        return streamingWithHdmi;
    }

    public static boolean isCustomUserAgentEnabled() {
        return customUserAgentEnabled;
    }

    public static boolean getCellularPromptShown(boolean defaultValue, Context context) {
        return prefs(context).getBoolean(CELLULAR_PROMPT_SHOWN, defaultValue);
    }

    public static void setCellularPromptShown(boolean shown, Context context) {
        prefs(context).edit().putBoolean(CELLULAR_PROMPT_SHOWN, shown).apply();
    }

    public static void onAppForeground(Context context) {
        prefs(context).edit().putLong(LAST_FOREGROUND_TIME, System.currentTimeMillis()).apply();
    }

    public static void onAppBackground(Context context) {
        prefs(context).edit().putLong(LAST_BACKGROUND_TIME, System.currentTimeMillis()).apply();
    }

    /**
     * Removes everything the user set (on sign-out), keeping the installation's own keys, then
     * restores the defaults.
     */
    public static void clearUserPreferences() {
        Context context = AppInfo.getContext();
        if (context == null) {
            return;
        }
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (!APP_KEYS.contains(entry.getKey())) {
                editor.remove(entry.getKey());
            }
        }
        editor.commit();
        initDefaults(context);
        loadSettings(context);
    }
}
