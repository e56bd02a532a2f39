package com.torvatro.uimodels;

import com.torvatro.shared.util.Properties;

/**
 * The application as the core models it: its info, its properties, whether it runs in the
 * background download service, signed-out and offline state, and listeners to its life cycle.
 */
public interface ApplicationModel {

    ApplicationInfo getApplicationInfo();

    Properties getProperties();

    boolean isOfflineMode();

    boolean isUserSignedOut();

    boolean isRunningInBackgroundService();

    void setRunningInBackgroundService(boolean runningInBackgroundService);

    void addListener(ApplicationListener listener);

    void removeListener(ApplicationListener listener);
}
