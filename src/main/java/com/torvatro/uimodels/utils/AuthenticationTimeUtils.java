package com.torvatro.uimodels.utils;

import com.torvatro.uimodels.model.AppModels;

/**
 * When the user last signed in successfully, kept in the shared preferences (ms since the
 * epoch).
 */
public final class AuthenticationTimeUtils {

    public static final String LAST_AUTHENTICATION_TIME_KEY = "lastAuthenticationTime";

    private AuthenticationTimeUtils() {
    }

    public static void storeAuthenticationTime() {
        AppModels.getSharedPreferences().getEditor()
                .putFloat(LAST_AUTHENTICATION_TIME_KEY, (double) System.currentTimeMillis())
                .commit();
    }

}
