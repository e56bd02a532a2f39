package com.torvatro.uimodels.common;

/**
 * Where the UI reports its screen transitions (for analytics and diagnostics), and where
 * listeners of them register.
 */
public interface IScreenTransitionModel
{
    void screenEntered(String screenName);

    void screenExited(String screenName);

    void screenSuspended(String screenName);

    void screenResumed(String screenName);

    void screenOrientationChanged(String screenOrientation);

    /** Names the screen for analytics without a transition. */
    void setScreenContext(String screenName);

    boolean wasScreenSuspended(String screenName);

    String getCurrentScreenName();

    String getParentScreenName();

    void launchApp();

    void addListener(ScreenTransitionModelListener listener);

    void removeListener(ScreenTransitionModelListener listener);
}
