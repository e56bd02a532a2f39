/*
 * A zero-argument callback, run once the gatekeeper permits connecting, that hands the stored
 * listener to the manager's back-off sign-in retry.
 */
package com.torvatro.uimodels.model.setup;

import com.torvatro.uimodels.model.ModelListener2;
import haxe.lang.Function;

/**
 * The gatekeeper permits connecting: the back-off retry of the sign-in runs.
 */
public class GatekeeperPermittedConnectionFunc extends Function {

    public final ModelListener2 listener;
    public final ManagedStreamerSignInManager manager;

    public GatekeeperPermittedConnectionFunc(ModelListener2 listener, ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.listener = listener;
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        ManagedStreamerSignInManager manager = this.manager;
        // The listener captured at construction is passed to the retry unchanged.
        manager.doSignInRetryInternal(this.listener);
        return null;
    }
}
