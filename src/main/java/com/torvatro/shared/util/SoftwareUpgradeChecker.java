package com.torvatro.shared.util;

/**
 * The app's SoftwareUpgradeMonitor (one per process), under the name some classes use.
 */
public final class SoftwareUpgradeChecker extends SoftwareUpgradeMonitor {

    private static SoftwareUpgradeChecker sInstance;

    private SoftwareUpgradeChecker() {
    }

    public static synchronized SoftwareUpgradeChecker get() {
        if (sInstance == null) {
            sInstance = new SoftwareUpgradeChecker();
        }
        return sInstance;
    }
}
