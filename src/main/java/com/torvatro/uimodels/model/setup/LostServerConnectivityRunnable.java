package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * The service stopped answering: the connection is dropped and made again, on the core thread.
 */
public class LostServerConnectivityRunnable extends Function {

    public final DefaultSignInManager manager;

    public LostServerConnectivityRunnable(DefaultSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        DefaultSignInManager manager = this.manager;
        manager.forceScanAndReconnecting();
        return null;
    }
}
