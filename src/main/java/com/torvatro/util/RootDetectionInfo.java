/*
 * Builds one line from RootDetector's bit set: each set bit adds its tag, then the raw code,
 * manufacturer, model and Android release follow. For example, code 5 gives "Root detected: su
 * test-keys (code 5) device=…".
 */
package com.torvatro.util;

import android.os.Build;

/**
 * The text sent with a rooted-device streaming error: what was found and which device it is.
 */
public final class RootDetectionInfo {

    private RootDetectionInfo() {
    }

    public static String getRootDetectedDeviceInfo(int resultCode) {
        StringBuilder sb = new StringBuilder("Root detected:");
        if ((resultCode & RootDetector.SU_BINARY) != 0) {
            sb.append(" su");
        }
        if ((resultCode & RootDetector.SUPERUSER_APP) != 0) {
            sb.append(" superuser-app");
        }
        if ((resultCode & RootDetector.TEST_KEYS) != 0) {
            sb.append(" test-keys");
        }
        sb.append(" (code ").append(resultCode).append(") device=")
                .append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                .append(" android=").append(Build.VERSION.RELEASE);
        return sb.toString();
    }
}
