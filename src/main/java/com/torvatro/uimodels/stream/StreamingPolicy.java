package com.torvatro.uimodels.stream;

import android.content.Context;
import android.preference.PreferenceManager;

import com.eastlink.tivostream.R;
import com.torvatro.platform.app.AppInfo;
import com.torvatro.util.PreferenceUtils;

/**
 * The user's policy for streaming over a cellular network: the setting (the cellular switch of
 * the settings screen) and a permission for the rest of this app run, given when the user agrees
 * to a cellular prompt.
 */
public final class StreamingPolicy {
    private static volatile boolean sAllowedForThisRun;

    private StreamingPolicy() {
    }

    /**
     * Streaming is allowed on the device's network: it is not a cellular one, or streaming over
     * cellular is allowed by the setting or for this run.
     */
    public static boolean isStreamingAllowedOnCellularNetwork() {
        return !com.torvatro.uimodels.CoreImpl.getInstance().get_shimLoader().getConnectivityShim().isCellularConnection()
                || sAllowedForThisRun || isStreamingAllowedOnCellularNetworkFlag();
    }

    /** The user agreed to stream over cellular: allowed until the app process ends. */
    public static void allowStreamingOnCellularNetwork() {
        sAllowedForThisRun = true;
    }

    /** The setting alone. */
    public static boolean isStreamingAllowedOnCellularNetworkFlag() {
        return PreferenceUtils.isCellularStreamingAllowed();
    }

    /** Stores the setting and reloads the settings the app reads. */
    public static void setAllowStreamingOnCellularNetworkFlag(Boolean allowed) {
        Context context = AppInfo.getContext();
        if (context == null) {
            return;
        }
        boolean value = allowed != null && allowed;
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(context.getString(R.string.SWITCH_CELLULAR_PREFERENCE_KEY), value).commit();
        PreferenceUtils.loadSettings(context);
        if (!value) {
            sAllowedForThisRun = false;
        }
    }
}
