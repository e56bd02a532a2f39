/*
 * A zero-argument callback that runs the managed streamer's forced sign-in retry once its delay
 * has passed.
 */
package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * The delayed forced sign-in retry is due (CallbackScheduler callback).
 */
public class ForceRetryCallback extends Function {

    public final ManagedStreamerSignInManager manager;

    public ForceRetryCallback(ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        ManagedStreamerSignInManager manager = this.manager;
        // The pending callback id is cleared first, so no forced retry appears to be scheduled
        // while the next attempt starts.
        manager.mForceRetryCallBackId = null;
        manager.startNextSignInAttempt();
        return null;
    }
}
