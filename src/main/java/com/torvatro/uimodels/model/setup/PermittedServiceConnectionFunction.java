/*
 * Zero-argument callback that runs the ManagedStreamerSignInManager's network-change handling
 * (doOnNetworkChanged) when invoked; it holds only that manager and always returns null.
 */
package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * The gatekeeper permits connecting: the network change is handled.
 */
public class PermittedServiceConnectionFunction extends Function {

    public final ManagedStreamerSignInManager manager;

    public PermittedServiceConnectionFunction(ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        ManagedStreamerSignInManager manager = this.manager;
        manager.doOnNetworkChanged();
        return null;
    }
}
