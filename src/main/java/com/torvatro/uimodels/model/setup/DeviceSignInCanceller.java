/*
 * A zero-argument callback that cancels a managed-streamer device sign-in. It marks the state,
 * drops the retry model, closes the connection, handles the cancel, and signs out of the device
 * only when fullSignOut is set.
 */
package com.torvatro.uimodels.model.setup;

import com.torvatro.uimodels.common.SignInState;
import haxe.lang.Function;

/**
 * Cancels the device sign-in in progress, on the core thread (fullSignOut also signs out of the
 * device).
 */
public class DeviceSignInCanceller extends Function {

    public final boolean fullSignOut;
    public final ManagedStreamerSignInManager manager;

    public DeviceSignInCanceller(boolean fullSignOut, ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.fullSignOut = fullSignOut;
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        ManagedStreamerSignInManager manager = this.manager;
        // The state becomes CANCELED only while a sign-in is in progress; any other state, such as
        // a finished sign-in, stays as it is.
        if (manager.isInMiddleOfSignIn()) {
            manager.mSignInState = SignInState.CANCELED;
        }
        manager.cleanupSignInRetryModel();
        manager.closeAndCleanConnection();
        // This runs after the cleanup steps and after the state may have been set to CANCELED
        // above.
        manager.checkAndHandleCanceledSignIn();
        if (this.fullSignOut) {
            manager.signOutDevice();
        }
        return null;
    }
}
