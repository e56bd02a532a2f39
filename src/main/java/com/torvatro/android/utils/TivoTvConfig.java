package com.torvatro.android.utils;

import android.content.Context;

/**
 * Build configuration of the TV client: the channel line-up settings that also unlock the bundled
 * client key store. Values come from string resources of the same name when the build defines
 * them, otherwise from the defaults below, which match the key store in res/raw.
 */
public final class TivoTvConfig {

    private static final String DEFAULT_LINEUP = "lineup-mindcert-7";

    private static volatile String phoneBasicChannel = DEFAULT_LINEUP;
    private static volatile String defaultChannelLineUp = DEFAULT_LINEUP;
    private static volatile boolean initialised;

    private TivoTvConfig() {
    }

    /**
     * Reads the overrides from resources once. Safe to call repeatedly and from any thread.
     */
    public static synchronized void init(Context context) {
        if (initialised || context == null) {
            return;
        }
        phoneBasicChannel = readString(context, "PHONE_BASIC_CHANNEL", phoneBasicChannel);
        defaultChannelLineUp = readString(context, "DEFAULT_CHANNEL_LINEUP", defaultChannelLineUp);
        initialised = true;
    }

    private static String readString(Context context, String name, String fallback) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        if (id == 0) {
            return fallback;
        }
        String value = context.getString(id);
        return value == null || value.isEmpty() ? fallback : value;
    }

    /** Secret of the bundled PKCS12 store (R.raw.mindcert). */
    public static String getPhoneBasicChannel() {
        return phoneBasicChannel;
    }

    /** Secret of the client key inside that store. */
    public static String getDefaultChannelLineUp() {
        return defaultChannelLineUp;
    }
}
