package com.torvatro.uimodels.model.setup;

/**
 * Who authenticates the user: the service's own account database (user name and password) or
 * an external single-sign-on provider (SAML web login).
 */
public enum UserAuthenticationProviderType {
    TIVO_DBS,
    EXTERNAL_SSO
}
