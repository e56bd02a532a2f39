/*
 * Value holding a SAML sign-on configuration. The type, priority, name, domain and DRM type go to
 * the base model. This class adds the login and logout URLs, the SAML issuer, the identity
 * provider certificate-error flag and a device management model, all in final fields, and exposes
 * them through the ExternalSsoAuthenticationConfiguration getters.
 */
package com.torvatro.uimodels.model.setup;

import com.torvatro.core.trio.DrmType;

import unnamed.DeviceManagementModel;

/**
 * An external sign-on (SAML) configuration as the authentication configuration search gave it.
 */
public class SamlAuthenticationConfigurationModel extends BaseAuthenticationConfigurationModel
        implements ExternalSsoAuthenticationConfiguration {

    private final String mUrl;
    private final String mLogoutUrl;
    private final String mSamlIssuer;
    private final boolean mIgnoreSslCertErrorFromSamlIdp;
    private final DeviceManagementModel mDeviceManagementModel;

    public SamlAuthenticationConfigurationModel(UserAuthenticationProviderType type, int priority, String authenticationName,
            String authenticationDomain, DrmType drmType, String url, String logoutUrl, String samlIssuer,
            boolean ignoreSslCertErrorFromSamlIdp, DeviceManagementModel deviceManagementModel) {
        // The shared fields are handed to the base class first; the remaining ones are stored as
        // given, with no null checks.
        super(type, priority, authenticationName, authenticationDomain, drmType);
        this.mUrl = url;
        this.mLogoutUrl = logoutUrl;
        this.mSamlIssuer = samlIssuer;
        this.mIgnoreSslCertErrorFromSamlIdp = ignoreSslCertErrorFromSamlIdp;
        this.mDeviceManagementModel = deviceManagementModel;
    }

    @Override
    public String getUrl() {
        return this.mUrl;
    }

    @Override
    public String getLogoutUrl() {
        return this.mLogoutUrl;
    }

    @Override
    public String getSamlIssuer() {
        return this.mSamlIssuer;
    }

    @Override
    public boolean isIgnoreSslCertErrorFromSamlIdp() {
        return this.mIgnoreSslCertErrorFromSamlIdp;
    }

    @Override
    public DeviceManagementModel getDeviceManagementModel() {
        return this.mDeviceManagementModel;
    }
}
