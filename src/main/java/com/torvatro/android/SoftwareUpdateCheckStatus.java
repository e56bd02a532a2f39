/*
 * Tracks the result of the software update check in one static, process-wide status that starts as
 * STATUS_UNKNOWN. listenForUpdates registers a listener on the upgrade manager, and that listener
 * moves the status as check results arrive. setCurrentStatus lets other code overwrite the status
 * directly, and getCurrentStatus reads it. existsIn tests a single value against a group of
 * statuses.
 */
package com.torvatro.android;

import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.utils.SoftwareUpdateListener;

public enum SoftwareUpdateCheckStatus {
    STATUS_UNKNOWN,
    STATUS_FAILED,
    STATUS_UP_TO_DATE,
    STATUS_OPTIONAL_UPDATE_AVAILABLE,
    STATUS_OPTIONAL_UPDATE_DISMISSED,
    STATUS_FORCED_UPDATE_REQUIRED;

    public static SoftwareUpdateCheckStatus getCurrentStatus() {
        return sCurrentStatus;
    }

    /**
     * The status follows update check results only after this is called. Until then it keeps its
     * initial value or whatever setCurrentStatus stored.
     */
    public static void listenForUpdates() {
        AppModels.getSoftwareUpgradeManager().addListener(new SoftwareUpdateListener() {
            @Override
            public void onOptionalUpdateAvailable(String newVersion, String changelog) {
                SoftwareUpdateCheckStatus.sCurrentStatus = STATUS_OPTIONAL_UPDATE_AVAILABLE;
            }

            @Override
            public void onForcedUpdateRequired(String newVersion) {
                SoftwareUpdateCheckStatus.sCurrentStatus = STATUS_FORCED_UPDATE_REQUIRED;
            }

            @Override
            public void onSoftwareUpdateCheckFailed(String status) {
                SoftwareUpdateCheckStatus.sCurrentStatus = STATUS_FAILED;
            }

            @Override
            public void onSoftwareIsUpToDate() {
                // An up-to-date report replaces only STATUS_UNKNOWN. An earlier failure, an
                // available, dismissed or forced update, or an up-to-date status stays as it is.
                if (SoftwareUpdateCheckStatus.sCurrentStatus == STATUS_UNKNOWN) {
                    SoftwareUpdateCheckStatus.sCurrentStatus = STATUS_UP_TO_DATE;
                }
            }

            @Override
            public void onSoftwareUpdateFirstRetryStarted() {

            }
        });
    }

    public static void setCurrentStatus(SoftwareUpdateCheckStatus currentStatus) {
        SoftwareUpdateCheckStatus.sCurrentStatus = currentStatus;
    }

    /**
     * Shared by all callers. It is written by the listener callbacks and by setCurrentStatus.
     */
    private static SoftwareUpdateCheckStatus sCurrentStatus = STATUS_UNKNOWN;

    /**
     * Returns false for a null or empty argument. For example,
     * STATUS_FAILED.existsIn(STATUS_UNKNOWN, STATUS_FAILED) is true, while
     * STATUS_FAILED.existsIn() is false.
     */
    public boolean existsIn(SoftwareUpdateCheckStatus... statuses) {
        if (statuses != null) {
            for (SoftwareUpdateCheckStatus status : statuses) {
                if (this.equals(status)) {
                    return true;
                }
            }
        }
        return false;
    }
}
