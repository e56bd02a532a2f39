package com.torvatro.shared.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.torvatro.platform.app.AppInfo;

/**
 * What the sign-in needs to know about this app start, compared with the last service login:
 * whether the app was updated since, whether the device was rebooted since, and whether a new
 * service login would come too soon after the last one.
 */
public final class AppStartInfo {

    static final String KEY_PREVIOUS_APP_VERSION = "previousApplicationVersion";
    static final String KEY_LAST_SERVICE_LOGIN_DATE = "lastServiceLoginDate";
    static final String KEY_LAST_SERVICE_LOGIN_BOOT_TIME = "lastServiceLoginBootTime";
    static final String KEY_SERVICE_LOGIN_PERMITTED_FROM = "serviceLoginPermittedFrom";

    /** Least time between two service logins forced by reboots. */
    static final long SERVICE_LOGIN_MIN_INTERVAL_MS = 60L * 60L * 1000L;

    private AppStartInfo() {
    }

    /**
     * This app's version (version code and name), "" without a Context.
     */
    static String currentApplicationVersion() {
        Context context = AppInfo.getContext();
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            long code = Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
            return code + " " + info.versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }

    /**
     * True when a version was stored at the last service login and this app's version differs.
     */
    public static boolean isApplicationSoftwareVersionUpdated() {
        String previous = SharedStore.getString(KEY_PREVIOUS_APP_VERSION);
        return previous != null && !previous.equals(currentApplicationVersion());
    }

    /**
     * True when the device has booted since the last service login (or there was none).
     */
    public static boolean isFirstAppStartAfterDeviceReboot() {
        long bootTime = SharedStore.getLong(KEY_LAST_SERVICE_LOGIN_BOOT_TIME, -1L);
        return bootTime < 0 || !BootUtil.isSameBoot(bootTime);
    }

    /**
     * True while a new service login is not yet permitted (see storeStartingTimeServiceLoginIsPermitted).
     */
    public static boolean isServiceLoginFrequencyThresholdExceeded() {
        return System.currentTimeMillis() < SharedStore.getLong(KEY_SERVICE_LOGIN_PERMITTED_FROM, 0L);
    }

    public static void storeLastServiceLoginDate() {
        SharedStore.putLong(KEY_LAST_SERVICE_LOGIN_DATE, System.currentTimeMillis());
        SharedStore.putLong(KEY_LAST_SERVICE_LOGIN_BOOT_TIME, BootUtil.currentBootTime());
    }

    public static void storeStartingTimeServiceLoginIsPermitted() {
        SharedStore.putLong(KEY_SERVICE_LOGIN_PERMITTED_FROM, System.currentTimeMillis() + SERVICE_LOGIN_MIN_INTERVAL_MS);
    }

    public static void storePreviousApplicationVersion() {
        SharedStore.putString(KEY_PREVIOUS_APP_VERSION, currentApplicationVersion());
    }
}
