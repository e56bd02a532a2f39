package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Renews the access token through a new SAML token, on the core thread.
 */
public class RenewSamlCoreTask extends Function {

    public final DefaultSignInManager manager;

    public RenewSamlCoreTask(DefaultSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        DefaultSignInManager manager = this.manager;
        manager.requestNewSamlToken();
        return null;
    }
}
