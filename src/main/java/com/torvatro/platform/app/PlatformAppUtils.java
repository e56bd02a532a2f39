package com.torvatro.platform.app;

import android.webkit.CookieManager;

import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;

/**
 * Platform chores of the app.
 */
public final class PlatformAppUtils {

    private PlatformAppUtils() {
    }

    /**
     * Removes every cookie of the app's web views (e.g. a SAML session after sign-out).
     */
    public static void clearCookies() {
        try {
            CookieManager cookies = CookieManager.getInstance();
            cookies.removeAllCookies(null);
            cookies.flush();
        } catch (RuntimeException e) {
            // No WebView provider (e.g. a device without WebView): there are no cookies to clear.
            LogProvider.get().log(LogLevel.WARNING, "PlatformAppUtils", "clearCookies: " + e);
        }
    }
}
