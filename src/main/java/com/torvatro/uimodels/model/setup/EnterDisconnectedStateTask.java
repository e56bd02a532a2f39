/*
 * A zero-argument callback that moves either kind of sign-in manager to DISCONNECTED when the
 * network check fails. The current state is wrapped inside the new one. Each constructor sets one
 * manager field, and both branches run the same checks.
 */
package com.torvatro.uimodels.model.setup;

import com.torvatro.uimodels.common.SignInState;
import haxe.lang.Function;

/**
 * On the core thread: when the network is gone (or airplane mode is on), the state becomes
 * DISCONNECTED with the interrupted state kept; the listeners are told asynchronously.
 */
public class EnterDisconnectedStateTask extends Function {

    public final DefaultSignInManager defaultSignInManager;
    public final ManagedStreamerSignInManager managedStreamerSignInManager;

    public EnterDisconnectedStateTask(DefaultSignInManager manager) {
        super(0, 0);
        this.defaultSignInManager = manager;
        this.managedStreamerSignInManager = null;
    }

    public EnterDisconnectedStateTask(ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.defaultSignInManager = null;
        this.managedStreamerSignInManager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        if (this.defaultSignInManager != null) {
            DefaultSignInManager manager = this.defaultSignInManager;
            // When the state's index is 5, the task returns and leaves the state unchanged.
            if (manager.mSignInState.index == 5) {
                return null;
            }
            // If checkNetworkAndNotifyListenersIfNeeded returns true, the state stays as it is;
            // only a false result moves it to DISCONNECTED.
            if (!manager.checkNetworkAndNotifyListenersIfNeeded()) {
                // The old state is wrapped, so it stays reachable afterwards: for example,
                // DEVICE(SIGNIN_DONE) becomes DISCONNECTED(DEVICE(SIGNIN_DONE)).
                manager.mSignInState = SignInState.DISCONNECTED(manager.mSignInState);
            }
        } else if (this.managedStreamerSignInManager != null) {
            ManagedStreamerSignInManager manager = this.managedStreamerSignInManager;
            if (manager.mSignInState.index == 5) {
                return null;
            }
            if (!manager.checkNetworkAndNotifyListenersIfNeeded()) {
                manager.mSignInState = SignInState.DISCONNECTED(manager.mSignInState);
            }
        }
        return null;
    }
}
