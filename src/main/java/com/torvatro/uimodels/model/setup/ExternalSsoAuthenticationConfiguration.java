package com.torvatro.uimodels.model.setup;

import unnamed.DeviceManagementModel;

/**
 * An external sign-on (SAML) configuration: where the web login and logout are, the SAML issuer,
 * whether the identity provider's certificate errors are ignored, and the device management page.
 */
public interface ExternalSsoAuthenticationConfiguration extends AuthenticationConfigurationModel {

    String getUrl();

    String getLogoutUrl();

    String getSamlIssuer();

    boolean isIgnoreSslCertErrorFromSamlIdp();

    DeviceManagementModel getDeviceManagementModel();
}
