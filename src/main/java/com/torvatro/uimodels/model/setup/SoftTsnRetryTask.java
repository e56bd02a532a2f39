package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * No device matched the soft TSN: asks for a new SAML token to sign in again (one retry only), on
 * the core thread.
 */
public class SoftTsnRetryTask extends Function {

    public final ManagedStreamerSignInManager manager;

    public SoftTsnRetryTask(ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        ManagedStreamerSignInManager manager = this.manager;
        manager.mShouldRetryOnNoSoftTsnFound = false;
        manager.requestNewSamlToken();
        return null;
    }
}
