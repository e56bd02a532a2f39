package com.torvatro.uimodels.model.setup;

import com.torvatro.core.trio.DrmType;

/**
 * The user name and password configuration (the service's account database), with the user name
 * the service suggests, if any.
 */
public class DbsAuthenticationConfigurationModel extends BaseAuthenticationConfigurationModel {

    private final String mUsername;

    public DbsAuthenticationConfigurationModel(UserAuthenticationProviderType type, int priority, String authenticationName,
            String authenticationDomain, DrmType drmType, String username) {
        super(type, priority, authenticationName, authenticationDomain, drmType);
        this.mUsername = username;
    }

    public String getUsername() {
        return this.mUsername;
    }
}
