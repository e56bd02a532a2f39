package com.torvatro.uimodels.model.setup;

import com.torvatro.core.trio.DrmType;

/**
 * One sign-in method the service offers this client (an entry of the authentication
 * configuration list): who authenticates the user, its priority (lower wins), its name and
 * domain, and the DRM it goes with.
 */
public interface AuthenticationConfigurationModel {

    UserAuthenticationProviderType getUserAuthenticationProviderType();

    int getPriority();

    String getAuthenticationName();

    String getAuthenticationDomain();

    DrmType getDrmType();
}
