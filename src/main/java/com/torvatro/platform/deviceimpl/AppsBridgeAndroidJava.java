package com.torvatro.platform.deviceimpl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Android side of the bridge to other installed apps: which partner apps are installed and how to
 * start them.
 */
public final class AppsBridgeAndroidJava {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private AppsBridgeAndroidJava() {
    }

    public static void setContext(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext();
    }

    public static boolean isAppInstalled(String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Package names of the installed apps that have a launcher entry. */
    public static List<String> getLaunchableApps() {
        List<String> result = new ArrayList<>();
        if (context == null) {
            return result;
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(main, 0)) {
            result.add(info.activityInfo.packageName);
        }
        return result;
    }

    /** Starts the app's launcher activity; false when it is not installed. */
    public static boolean launchApp(String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
