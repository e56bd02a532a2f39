package unnamed;

import com.torvatro.platform.deviceimpl.PlatformAssertHandlerJava;

/**
 * Reports states the code does not expect (programming errors) without crashing the app: they
 * are logged and sent as non-fatal reports.
 */
public final class DownloadErrorReporter {

    private DownloadErrorReporter() {
    }

    public static void report(String message) {
        PlatformAssertHandlerJava.handleNonFatalPlatformAssert(new IllegalStateException(message));
    }

    /** Reports the message when the condition does not hold. */
    public static void check(String message, boolean condition) {
        if (!condition) {
            report(message);
        }
    }
}
