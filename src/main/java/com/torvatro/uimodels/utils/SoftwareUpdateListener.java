/*
 * Receives the outcome of a software update check: a forced or optional update, up to date, a
 * failure, or the start of retrying.
 */
package com.torvatro.uimodels.utils;

/**
 * Result of a software update check.
 */
public interface SoftwareUpdateListener {

    void onOptionalUpdateAvailable(String newVersion, String changelog);

    void onForcedUpdateRequired(String newVersion);

    void onSoftwareUpdateCheckFailed(String status);

    void onSoftwareIsUpToDate();

    void onSoftwareUpdateFirstRetryStarted();
}
