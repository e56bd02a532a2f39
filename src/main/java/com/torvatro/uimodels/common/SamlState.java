package com.torvatro.uimodels.common;

/**
 * Step of a SAML (external sign-on) sign-in: getting the authentication configuration (and the
 * tokens it leads to), or the web login done with a SAML token in hand.
 */
public enum SamlState {
    AUTH_CONFIG_GET,
    WEBVIEW_LOGIN_DONE
}
