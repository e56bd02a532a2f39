package com.torvatro.android.screens;

/**
 * Base of the full-screen activities that have no navigation (the video player): the refresh
 * handling of {@link ActivityRefreshHost} without the navigation of
 * {@link AbstractNavigationActivity}.
 */
public abstract class BaseScreenActivity extends ActivityRefreshHost {
}
