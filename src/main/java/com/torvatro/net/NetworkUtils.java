package com.torvatro.net;

import android.content.Context;
import android.provider.Settings;

/**
 * Facts about the device's network state.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** True while the device is in airplane mode (radios off). */
    public static boolean isAirplaneModeOn(Context context) {
        return context != null
                && Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }
}
