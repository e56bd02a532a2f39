package com.torvatro.android.utils;

import com.torvatro.util.RootDetector;

/**
 * Loads the native crypto library the protected player needs and judges root-detection results:
 * an su binary or a superuser manager stops playback; test keys alone are only logged.
 */
public final class TivoCryptSsUtil {

    private TivoCryptSsUtil() {
    }

    public static void loadLibrary(String name) {
        System.loadLibrary(name);
    }

    public static boolean isRootDeviceDetectionFatal(int resultCode) {
        return (resultCode & (RootDetector.SU_BINARY | RootDetector.SUPERUSER_APP)) != 0;
    }

    public static boolean isRootDeviceDetectionIgnored(int resultCode) {
        return resultCode != 0 && !isRootDeviceDetectionFatal(resultCode);
    }
}
