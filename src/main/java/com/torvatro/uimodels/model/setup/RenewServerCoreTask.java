package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Renews the access token by signing in to the service again, on the core thread.
 */
public class RenewServerCoreTask extends Function {

    public final DefaultSignInManager manager;

    public RenewServerCoreTask(DefaultSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        DefaultSignInManager manager = this.manager;
        manager.renewAccessTokenInternal();
        return null;
    }
}
