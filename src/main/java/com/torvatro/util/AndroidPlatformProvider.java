/*
 * Answers the core's initialisation questions from an Android Context: a fixed platform name, the
 * paths of the app's files and cache directories, and whether the smallest screen width counts as
 * a tablet.
 */
package com.torvatro.util;

import android.content.Context;

import unnamed.InitParams;

/**
 * The platform facts the core is initialised with, read from the Android context.
 */
public class AndroidPlatformProvider implements InitParams {

    private final Context context;

    public AndroidPlatformProvider(Context context) {
        // Keeps the application context when there is one, so this object holds no reference to a
        // passed Activity; otherwise it keeps the given context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public String getPlatformName() {
        return "android";
    }

    @Override
    public String getDataDirectory() {
        return context.getFilesDir().getAbsolutePath();
    }

    @Override
    public String getCacheDirectory() {
        return context.getCacheDir().getAbsolutePath();
    }

    @Override
    public boolean isTablet() {
        return AndroidDeviceUtils.isTablet(context);
    }
}
