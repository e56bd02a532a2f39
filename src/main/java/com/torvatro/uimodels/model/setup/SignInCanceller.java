/*
 * Cancels a managed-streamer sign-in. It marks the state canceled if a sign-in is running, drops
 * the retry model and the connection, then handles the cancellation. Any service login query is
 * left untouched.
 */
package com.torvatro.uimodels.model.setup;

import com.torvatro.uimodels.common.SignInState;
import haxe.lang.Function;

/**
 * Cancels the sign-in in progress, on the core thread.
 */
public class SignInCanceller extends Function {

    public final ManagedStreamerSignInManager manager;

    public SignInCanceller(ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        ManagedStreamerSignInManager manager = this.manager;
        // Outside a sign-in the state is kept as it was.
        if (manager.isInMiddleOfSignIn()) {
            manager.mSignInState = SignInState.CANCELED;
        }
        manager.cleanupSignInRetryModel();
        manager.closeAndCleanConnection();
        // Runs last, after the state, the retry model and the connection are settled.
        manager.checkAndHandleCanceledSignIn();
        return null;
    }
}
