package com.torvatro.platform.app;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Facts about the running application. The platform layer hands over the application Context
 * at start (setContext); before that the current Application is looked up from the framework.
 */
public final class AppInfo {

    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    private AppInfo() {
    }

    public static synchronized void setContext(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    /**
     * The application Context, or null when there is none (plain JVM).
     */
    public static synchronized Context getContext() {
        if (sContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    sContext = (Context) app;
                }
            } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                return null;
            }
        }
        return sContext;
    }

    /**
     * The application id (package name), or "" without a Context.
     */
    public static String getAppIdName() {
        Context context = getContext();
        return context == null ? "" : context.getPackageName();
    }

    /**
     * Absolute path of the app's cache directory, or the JVM temp directory without a Context.
     */
    public static String getCacheFilesDirectoryPath() {
        Context context = getContext();
        if (context == null || context.getCacheDir() == null) {
            return System.getProperty("java.io.tmpdir");
        }
        return context.getCacheDir().getAbsolutePath();
    }
}
