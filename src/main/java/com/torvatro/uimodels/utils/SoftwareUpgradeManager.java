package com.torvatro.uimodels.utils;

/**
 * Decides whether the installed client must or may be updated, from the versions the service
 * publishes, and tells its listeners.
 */
public interface SoftwareUpgradeManager {

    void setSoftwareInfoProvider(SoftwareInfoProvider provider);

    void addListener(SoftwareUpdateListener listener);

    void removeListener(SoftwareUpdateListener listener);

    /**
     * The service's answer: the newest version and the oldest one still allowed (either may be
     * null), with the changelog of the newest.
     */
    void onVersionInfoReceived(String latestVersion, String minimumVersion, String changelog);

    /** The service could not be asked; status describes why. */
    void onVersionInfoFailed(String status, boolean willRetry);
}
