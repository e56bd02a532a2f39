package com.torvatro.android.screens;

import android.content.res.Configuration;

import androidx.annotation.NonNull;

/**
 * Base of the full-screen activities that have no navigation (the video player): the refresh
 * handling of {@link ActivityRefreshHost} without the navigation of
 * {@link AbstractNavigationActivity}. A configuration change the activity handles itself is
 * passed on to {@link #onScreenConfigurationChanged()}.
 */
public abstract class BaseScreenActivity extends ActivityRefreshHost {

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onScreenConfigurationChanged();
    }

    /** The screen's configuration (orientation, size) changed while the activity kept running. */
    protected void onScreenConfigurationChanged() {
    }
}
