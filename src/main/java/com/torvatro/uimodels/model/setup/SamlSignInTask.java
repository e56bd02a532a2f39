package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Starts the SAML sign-in on the core thread.
 */
public class SamlSignInTask extends Function {

    public final boolean forceSignIn;
    public final ManagedStreamerSignInManager manager;

    public SamlSignInTask(boolean forceSignIn, ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.forceSignIn = forceSignIn;
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        ManagedStreamerSignInManager manager = this.manager;
        manager.doStartSamlSignIn(this.forceSignIn);
        return null;
    }
}
