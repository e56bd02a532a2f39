/*
 * Cancels a managed-streamer service sign-in. It tears down any pending service login query and
 * marks the state canceled only if a sign-in was running. It then drops the retry model and the
 * connection before the cancellation is handled.
 */
package com.torvatro.uimodels.model.setup;

import com.torvatro.uimodels.common.SignInState;
import haxe.lang.Function;

/**
 * Cancels the service sign-in in progress, on the core thread.
 */
public class ServerSignInCanceller extends Function {

    public final ManagedStreamerSignInManager manager;

    public ServerSignInCanceller(ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        ManagedStreamerSignInManager manager = this.manager;
        // Destroyed and then nulled, so later reads of the field find no query.
        if (manager.mServiceLoginQuery != null) {
            manager.mServiceLoginQuery.destroy();
            manager.mServiceLoginQuery = null;
        }
        // Outside a sign-in the state is left as it was.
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
