/*
 * Zero-argument callback that starts the ManagedStreamerSignInManager's SAML sign-in. It passes on
 * the removeCredentialsOnFailure flag captured at construction, which cannot change between
 * scheduling and invocation.
 */
package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * The gatekeeper permits connecting: the SAML sign-in starts.
 */
public class SamlSignInGatekeeperPermittedHandler extends Function {

    public final boolean removeCredentialsOnFailure;
    public final ManagedStreamerSignInManager manager;

    public SamlSignInGatekeeperPermittedHandler(boolean removeCredentialsOnFailure, ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.removeCredentialsOnFailure = removeCredentialsOnFailure;
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        ManagedStreamerSignInManager manager = this.manager;
        manager.doStartSamlSignIn(this.removeCredentialsOnFailure);
        return null;
    }
}
