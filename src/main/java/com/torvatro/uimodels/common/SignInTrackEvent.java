package com.torvatro.uimodels.common;

/**
 * The sign-in requests the sign-in diagnostic logger times (query sent, response received).
 */
public enum SignInTrackEvent {
    AUTHENTICATION_CONFIGURATION,
    SERVICE_LOGIN,
    SIGN_IN_CONTEXT,
    SOFT_CLIENT_CERT_GET,
    MULTI_FEATURE_SEARCH,
    /** Any response (the one of the query sent last). */
    RESPONSE
}
