package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * The credentials were refused once: asks for a new SAML token (one retry only), on the core
 * thread.
 */
public class ServerSamlRetryTask extends Function {

    public final ManagedStreamerSignInManager manager;

    public ServerSamlRetryTask(ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        ManagedStreamerSignInManager manager = this.manager;
        manager.mShouldRetryOnCreditialFailed = false;
        manager.requestNewSamlToken();
        return null;
    }
}
