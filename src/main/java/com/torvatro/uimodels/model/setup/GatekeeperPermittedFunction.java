/*
 * A zero-argument callback, run once the gatekeeper permits connecting, that makes the default
 * manager handle the network change.
 */
package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * The gatekeeper permits connecting: the network change is handled.
 */
public class GatekeeperPermittedFunction extends Function {

    public final DefaultSignInManager manager;

    public GatekeeperPermittedFunction(DefaultSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        DefaultSignInManager manager = this.manager;
        manager.doOnNetworkChanged();
        return null;
    }
}
