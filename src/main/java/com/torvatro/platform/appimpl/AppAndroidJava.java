package com.torvatro.platform.appimpl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.torvatro.android.utils.TivoLogger;
import com.torvatro.platform.app.AppInfo;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Android side of the platform "app" interface: the application's identity and version, and the
 * application-level events (foreground, background, time zone) that the Application object
 * reports and the core listens to.
 */
public final class AppAndroidJava {

    private static final String TAG = "AppAndroidJava";

    /** Receives the application-level events. */
    public interface AppEventListener {
        void onForegrounding();

        void onBackgrounding();

        void onTimezoneChanged();
    }

    @SuppressLint("StaticFieldLeak")
    private static Context context;
    private static final CopyOnWriteArrayList<AppEventListener> listeners = new CopyOnWriteArrayList<>();
    private static volatile boolean inForeground = true;

    private AppAndroidJava() {
    }

    public static void setContext(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext();
        AppInfo.setContext(context);
    }

    public static Context getContext() {
        return context != null ? context : AppInfo.getContext();
    }

    public static void addListener(AppEventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public static void removeListener(AppEventListener listener) {
        listeners.remove(listener);
    }

    public static boolean isInForeground() {
        return inForeground;
    }

    /** The application id, e.g. "com.example.app". */
    public static String getAppIdName() {
        Context c = getContext();
        return c == null ? "" : c.getPackageName();
    }

    private static PackageInfo packageInfo() {
        Context c = getContext();
        if (c == null) {
            return null;
        }
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The versionName of the installed package, "" when unknown. */
    public static String getApplicationVersion() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The source branch the build was made from: the string resource APPLICATION_BRANCH when the
     * build defines it, otherwise "release".
     */
    public static String getApplicationBranch() {
        Context c = getContext();
        if (c != null) {
            int id = c.getResources().getIdentifier("APPLICATION_BRANCH", "string", c.getPackageName());
            if (id != 0) {
                return c.getString(id);
            }
        }
        return "release";
    }

    public static void notifyForegrounding() {
        inForeground = true;
        TivoLogger.debug(TAG, "foregrounding");
        for (AppEventListener l : listeners) {
            l.onForegrounding();
        }
    }

    public static void notifyBackgrounding() {
        inForeground = false;
        TivoLogger.debug(TAG, "backgrounding");
        for (AppEventListener l : listeners) {
            l.onBackgrounding();
        }
    }

    public static void notifyTimezoneChanged() {
        TivoLogger.debug(TAG, "time or time zone changed");
        for (AppEventListener l : listeners) {
            l.onTimezoneChanged();
        }
    }
}
