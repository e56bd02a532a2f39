/*
 * Core-thread task that cancels a service sign-in by stopping its pending login query, then
 * running the same cancel, close and check steps in order.
 */
package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Cancels the service sign-in in progress, on the core thread.
 */
public class CancelServerSignInTask extends Function {

    public final DefaultSignInManager manager;

    public CancelServerSignInTask(DefaultSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        DefaultSignInManager manager = this.manager;
        // The field is nulled after destroy, so a later run skips this step.
        if (manager.mServiceLoginQuery != null) {
            manager.mServiceLoginQuery.destroy();
            manager.mServiceLoginQuery = null;
        }
        manager.cancelSignInIfActive();
        manager.closeAndCleanConnection();
        manager.checkAndHandleCanceledSignIn();
        return null;
    }
}
