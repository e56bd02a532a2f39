package com.torvatro.uimodels.model.setup;

import unnamed.DeviceManagementModel;

/**
 * Told the external sign-on configuration once the sign-in manager has it: the login page, the
 * SAML issuer, the logout page, the device management page and whether the identity provider's
 * certificate errors are to be ignored (test environments).
 */
public interface SignInAuthenticationConfigurationListener {

    void onAuthenticationConfigurationSuccessful(String authenticationUrl, String samlIssuer, String logoutUrl,
            DeviceManagementModel authConfiguration, boolean ignoreSslCertErrorFromSamlIdp);

    /** The configurations or the chosen provider type changed (nothing to do for most listeners). */
    default void onAuthenticationConfigurationChanged() {
    }

    /** The sign-in manager no longer tells this listener anything (it was removed). */
    default void onSignInListenerDetached() {
    }
}
