package com.torvatro.shared.util;

import android.os.SystemClock;

/**
 * Tells whether the device has rebooted since the app last ran.
 */
public final class BootUtil {

    static final String KEY_LAST_BOOT_TIME = "lastSeenBootTime";
    /** Boot times computed at different moments differ by clock jitter; this much is the same boot. */
    static final long SAME_BOOT_TOLERANCE_MS = 60000L;

    private static Boolean sFirstRunAfterReboot;

    private BootUtil() {
    }

    /**
     * Wall-clock time (ms) at which the device booted.
     */
    static long currentBootTime() {
        long sinceBoot;
        try {
            sinceBoot = SystemClock.elapsedRealtime();
        } catch (RuntimeException | LinkageError e) {
            sinceBoot = System.nanoTime() / 1000000L;
        }
        return System.currentTimeMillis() - sinceBoot;
    }

    static boolean isSameBoot(long bootTime) {
        return Math.abs(currentBootTime() - bootTime) <= SAME_BOOT_TOLERANCE_MS;
    }

    /**
     * True in the first app process after a device reboot (the answer is fixed for the whole
     * process).
     */
    public static synchronized boolean isFirstRunAfterReboot() {
        if (sFirstRunAfterReboot == null) {
            long lastBoot = SharedStore.getLong(KEY_LAST_BOOT_TIME, -1L);
            sFirstRunAfterReboot = lastBoot < 0 || !isSameBoot(lastBoot);
            SharedStore.putLong(KEY_LAST_BOOT_TIME, currentBootTime());
        }
        return sFirstRunAfterReboot;
    }
}
