/*
 * Hands a URL to whatever app handles ACTION_VIEW for it, usually a browser.
 */
package com.torvatro.android.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens web pages in the device's browser.
 */
public final class BrowserUtils {

    private BrowserUtils() {
    }

    public static void openUrl(String url, Activity activity) {
        // A null activity or a null or empty URL does nothing.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            TivoLogger.warn("BrowserUtils", "no browser for " + url);
        }
    }
}
