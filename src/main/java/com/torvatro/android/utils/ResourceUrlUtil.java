package com.torvatro.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

/**
 * Finds the addresses of the operator's web pages (help, terms, privacy policy, ...). Each page
 * has a {@link ResourceFlagName}; its address is the shared preference of that name when one is
 * set (settings can point a page elsewhere), otherwise the string resource of that name, if the
 * app has one.
 */
public final class ResourceUrlUtil {

    /**
     * The web pages; each constant is also the name of the preference and string resource that
     * hold its address.
     */
    public enum ResourceFlagName {
        ACCOUNT_DELETION_URL,
        APP_HOW_TO_URL,
        INSTRUCTIONS_URL,
        LEGAL_NOTICES_URL,
        PRIVACY_POLICY_URL,
        STREAMING_HELP_TROUBLESHOOTING_URL,
        TERMS_OF_USE_URL,
        USER_AGREEMENT_URL,
    }

    private ResourceUrlUtil() {
    }

    /**
     * @return the page's address, or null when none is configured
     */
    public static String getUrl(Context context, ResourceFlagName flag) {
        if (context == null || flag == null) {
            return null;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        String url = preferences.getString(flag.name(), null);
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        int id = context.getResources().getIdentifier(flag.name(), "string", context.getPackageName());
        return id != 0 ? context.getString(id) : null;
    }

    /**
     * Same as {@link #getUrl(Context, ResourceFlagName)}.
     */
    public static String getResourceUrl(Context context, ResourceFlagName flag) {
        return getUrl(context, flag);
    }
}
