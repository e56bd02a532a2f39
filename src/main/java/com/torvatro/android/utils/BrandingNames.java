/*
 * Resolves the display names for the catch-up and start-over features. Each getter reads the MSO
 * VOD details from the branding UI bundle model. When the branded name is null or empty, it falls
 * back to the caller's default, or to an app string resource when that default is null.
 * setAppContext must run before any resource fallback, because the static context is only used
 * there.
 */
package com.torvatro.android.utils;

import android.content.Context;
import android.text.TextUtils;

import com.eastlink.tivostream.R;
import com.torvatro.branding.BrandingModels;
import com.torvatro.branding.MsoVodDetails;

public class BrandingNames {

    public static void setAppContext(Context context) {
        BrandingNames.appContext = context;
    }

    private static Context appContext;

    private static MsoVodDetails getVodDetails() {
        MsoVodDetails vodDetails = BrandingModels.getBrandingUiBundleModel().getBrandingMsoVodDetails();
        return vodDetails;
    }
    public static String getCatchUpName(String defaultName) {
        MsoVodDetails vodDetails = getVodDetails();
        String catUpName = vodDetails != null ? vodDetails.getCatchupName() : null;
        if (TextUtils.isEmpty(catUpName)) {
            // Any non-null default wins, even an empty one. Only a null default reaches the string
            // resource, which fails if appContext was never set.
            catUpName = defaultName != null ? defaultName : appContext.getResources().getString(R.string.CATCH_UP_NAME);
        }
        return catUpName;
    }

    public static String getCatchUpAndStartOverName() {
        // Both halves are fetched with null defaults, so each is either the branded name or the
        // resource. For example, branded names "Restart" and "Replay" give "Restart / Replay".
        return getStartOverName(null) + " / " + getCatchUpName(null);
    }

    public static String getStartOverName(String defaultName) {
        MsoVodDetails vodDetails = getVodDetails();
        String startOverName = vodDetails != null ? vodDetails.getStartOverName() : null;
        if (TextUtils.isEmpty(startOverName)) {
            startOverName = defaultName != null ? defaultName : appContext.getResources().getString(R.string.START_OVER_NAME);
        }
        return startOverName;
    }
}
