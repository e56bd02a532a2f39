package com.torvatro.platform.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * What the app may do on this device.
 */
public final class AppPermissions {

    private AppPermissions() {
    }

    /**
     * True when the app is installed as a system (or updated system) app, which is what reading
     * the hardware serial number and similar privileged calls need.
     */
    public static boolean hasSystemLevelPermissions() {
        Context context = AppInfo.getContext();
        if (context == null) {
            return false;
        }
        ApplicationInfo info = context.getApplicationInfo();
        return info != null && (info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }
}
