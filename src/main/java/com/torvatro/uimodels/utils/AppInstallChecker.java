package com.torvatro.uimodels.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.torvatro.platform.app.AppInfo;

/**
 * Whether a partner's app is installed: by its package name, or else by whether something
 * handles its app URI.
 */
public final class AppInstallChecker {

    private AppInstallChecker() {
    }

    public static boolean isApplicationInstalled(String packageName, String appUri) {
        Context context = AppInfo.getContext();
        if (context == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        if (packageName != null && !packageName.isEmpty()) {
            try {
                pm.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // fall through to the URI
            }
        }
        if (appUri != null && !appUri.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUri));
            return intent.resolveActivity(pm) != null;
        }
        return false;
    }
}
