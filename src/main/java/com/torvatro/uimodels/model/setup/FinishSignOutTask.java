package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Closes the service context and forgets the account, on the core thread (the last step of a
 * sign-out).
 */
public class FinishSignOutTask extends Function {

    public final ManagedStreamerSignInManager manager;

    public FinishSignOutTask(ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        ManagedStreamerSignInManager manager = this.manager;
        manager.shutdownContext();
        manager.clearUserAccountInfo();
        return null;
    }
}
