package com.torvatro.uimodels.model.setup;

/**
 * The authentication configuration provider: the sign-in methods the service offers this
 * client (from the authentication configuration search), and the listeners told when they are
 * known.
 */
public interface SetupHandler {

    int getAuthenticationConfigurationCount();

    AuthenticationConfigurationModel getAuthenticationConfigurationByIndex(int index);

    /** The user name and password configuration, null when the service offers none. */
    AuthenticationConfigurationModel getDbsAuthenticationConfiguration();

    /** The external sign-on (SAML) configuration, null when the service offers none. */
    ExternalSsoAuthenticationConfiguration getExternalSsoAuthenticationConfiguration();

    void addListener(SignInAuthenticationConfigurationListener listener);

    void removeListener(SignInAuthenticationConfigurationListener listener);
}
