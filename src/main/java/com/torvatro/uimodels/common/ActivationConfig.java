package com.torvatro.uimodels.common;

import java.net.InetAddress;

/**
 * The account web pages the sign-in screens open: forgot-password (phone and tablet layouts) and
 * the activation confirmation page a web view watches for. They live on the account site given
 * by the system property account.site.url (default: http://&lt;this machine's loopback name&gt;),
 * each under its own path.
 */
public final class ActivationConfig {

    public static final String FORGOT_PASSWORD_PHONE_PATH = "/account/forgot-password?layout=phone";
    public static final String FORGOT_PASSWORD_TABLET_PATH = "/account/forgot-password?layout=tablet";
    public static final String ACTIVATION_CONFIRMATION_PATH = "/account/activation/confirmed";

    private ActivationConfig() {
    }

    /** The account site, without a trailing slash. */
    public static String getAccountSiteUrl() {
        String site = System.getProperty("account.site.url");
        if (site == null || site.isEmpty()) {
            site = "http://" + InetAddress.getLoopbackAddress().getHostName();
        }
        return site.endsWith("/") ? site.substring(0, site.length() - 1) : site;
    }

    public static String getMMAForgotPasswordUrlForPhone() {
        return getAccountSiteUrl() + FORGOT_PASSWORD_PHONE_PATH;
    }

    public static String getMMAForgotPasswordUrlForTablet() {
        return getAccountSiteUrl() + FORGOT_PASSWORD_TABLET_PATH;
    }

    /** A page whose address contains this one tells that the activation is confirmed. */
    public static String getActivationConfirmationUrl() {
        return getAccountSiteUrl() + ACTIVATION_CONFIRMATION_PATH;
    }
}
