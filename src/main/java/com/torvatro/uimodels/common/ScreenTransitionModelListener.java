package com.torvatro.uimodels.common;

/**
 * Told when a screen is entered, exited, suspended or resumed (by screen name).
 */
public interface ScreenTransitionModelListener
{
    void onScreenEntered(String screenName);

    void onScreenExited(String screenName);

    void onScreenSuspended(String screenName);

    void onScreenResumed(String screenName);
}
