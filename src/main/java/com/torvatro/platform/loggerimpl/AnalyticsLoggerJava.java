package com.torvatro.platform.loggerimpl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torvatro.platform.logger.AnalyticsLogger;

/**
 * Android side of the platform analytics logger: installs the chosen adapter as the destination of
 * the core's AnalyticsLogger calls. With no adapter (none enabled), analytics stay in the core log.
 */
public final class AnalyticsLoggerJava {

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    private static IAnalyticsLoggerAdapter adapter;

    private AnalyticsLoggerJava() {
    }

    public static synchronized void setAnalyticsLogger(IAnalyticsLoggerAdapter analyticsAdapter) {
        adapter = analyticsAdapter;
        AnalyticsLogger.setSink(analyticsAdapter);
    }

    public static synchronized IAnalyticsLoggerAdapter getAnalyticsLogger() {
        return adapter;
    }

    public static void setAppContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static synchronized void flush() {
        if (adapter != null) {
            adapter.flush();
        }
    }
}
