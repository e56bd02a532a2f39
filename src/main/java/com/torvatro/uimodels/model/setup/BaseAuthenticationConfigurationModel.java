/*
 * Abstract holder for the five values every authentication configuration has; subclasses pass them
 * to the protected constructor and the getters return them unchanged.
 */
package com.torvatro.uimodels.model.setup;

import com.torvatro.core.trio.DrmType;

/**
 * The values every authentication configuration has.
 */
public abstract class BaseAuthenticationConfigurationModel implements AuthenticationConfigurationModel {

    private final UserAuthenticationProviderType mType;
    private final int mPriority;
    private final String mAuthenticationName;
    private final String mAuthenticationDomain;
    private final DrmType mDrmType;

    /**
     * Values are stored as given, with no null or range checks; a null name or domain prints as
     * "null" in toString.
     */
    protected BaseAuthenticationConfigurationModel(UserAuthenticationProviderType type, int priority, String authenticationName,
            String authenticationDomain, DrmType drmType) {
        this.mType = type;
        this.mPriority = priority;
        this.mAuthenticationName = authenticationName;
        this.mAuthenticationDomain = authenticationDomain;
        this.mDrmType = drmType;
    }

    @Override
    public UserAuthenticationProviderType getUserAuthenticationProviderType() {
        return this.mType;
    }

    @Override
    public int getPriority() {
        return this.mPriority;
    }

    @Override
    public String getAuthenticationName() {
        return this.mAuthenticationName;
    }

    @Override
    public String getAuthenticationDomain() {
        return this.mAuthenticationDomain;
    }

    @Override
    public DrmType getDrmType() {
        return this.mDrmType;
    }

    @Override
    public String toString() {
        // Example: a subclass Foo with type T, priority 2, name n and domain d prints as Foo{T,
        // priority=2, n@d}; the DRM type is left out.
        return getClass().getSimpleName() + "{" + this.mType + ", priority=" + this.mPriority + ", " + this.mAuthenticationName + "@"
                + this.mAuthenticationDomain + "}";
    }
}
