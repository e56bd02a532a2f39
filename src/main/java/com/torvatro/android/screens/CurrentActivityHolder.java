package com.torvatro.android.screens;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The activity in the foreground, as the screens that register themselves report it (set on
 * resume, cleared on pause). Held weakly so that a destroyed screen is not kept alive.
 */
public final class CurrentActivityHolder {

    private static final CurrentActivityHolder INSTANCE = new CurrentActivityHolder();

    private WeakReference<Activity> current = new WeakReference<>(null);

    private CurrentActivityHolder() {
    }

    public static CurrentActivityHolder getInstance() {
        return INSTANCE;
    }

    /**
     * @param activity the resumed activity, or null when it pauses
     */
    public synchronized void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    /**
     * @return the activity in the foreground, or null
     */
    public synchronized Activity getCurrentActivity() {
        return current.get();
    }
}
