/*
 * Zero-argument callback that, when invoked, makes the held ManagedStreamerSignInManager fire its
 * lost-network notification; it keeps no other state and always returns null.
 */
package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Tells the listeners that the network is lost (timer callback).
 */
public class LostNetworkCheckFunction extends Function {

    public final ManagedStreamerSignInManager manager;

    public LostNetworkCheckFunction(ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        ManagedStreamerSignInManager manager = this.manager;
        manager.fireLostNetwork();
        return null;
    }
}
