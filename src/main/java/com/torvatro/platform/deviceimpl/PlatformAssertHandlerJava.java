package com.torvatro.platform.deviceimpl;

import com.torvatro.android.utils.TivoLogger;

/**
 * What the platform does with a failed assertion that must not crash the app: it is logged and
 * reported as a non-fatal.
 */
public final class PlatformAssertHandlerJava {

    private static final String TAG = "PlatformAssert";

    private PlatformAssertHandlerJava() {
    }

    public static void handleNonFatalPlatformAssert(Throwable error) {
        TivoLogger.logException(TAG, "non-fatal assert: " + error.getMessage(), error);
    }

    public static void handleNonFatalPlatformAssert(String message) {
        handleNonFatalPlatformAssert(new IllegalStateException(message));
    }
}
