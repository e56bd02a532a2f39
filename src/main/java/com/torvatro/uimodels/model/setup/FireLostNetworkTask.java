package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Tells the listeners that the network is lost (timer callback).
 */
public class FireLostNetworkTask extends Function {

    public final DefaultSignInManager manager;

    public FireLostNetworkTask(DefaultSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        DefaultSignInManager manager = this.manager;
        manager.fireLostNetwork();
        return null;
    }
}
