/*
 * A zero-argument callback, run once the device's global info has been collected, that finishes
 * the device sign-in for either manager. It sets the state to DEVICE(SIGNIN_DONE) and stores
 * whether the sign-in was local. It then tells the listeners through a notifier that carries that
 * flag.
 */
package com.torvatro.uimodels.model.setup;

import com.torvatro.uimodels.common.DeviceState;
import com.torvatro.uimodels.common.SignInState;
import haxe.lang.Function;

/**
 * The device's global info is collected: the device sign-in is done and the listeners hear it
 * (LAN or internet), on the core thread.
 */
public class GlobalInfoReadyTask extends Function {

    public final DefaultSignInManager defaultSignInManager;
    public final ManagedStreamerSignInManager managedStreamerSignInManager;

    public GlobalInfoReadyTask(DefaultSignInManager manager) {
        super(0, 0);
        this.defaultSignInManager = manager;
        this.managedStreamerSignInManager = null;
    }

    public GlobalInfoReadyTask(ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.defaultSignInManager = null;
        this.managedStreamerSignInManager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        if (this.defaultSignInManager != null) {
            DefaultSignInManager manager = this.defaultSignInManager;
            // A missing device counts as not local, so isLocal is false rather than an exception
            // being thrown.
            boolean isLocal = manager.mDevice != null && manager.mDevice.isLocalMode();
            manager.mSignInState = SignInState.DEVICE(DeviceState.SIGNIN_DONE);
            // The flag is overwritten with the mode of the device actually signed in to;
            // DeviceSignInTask set it at the start.
            manager.mLastSignInAsLocal = isLocal;
            // Only the default manager logs the login-done event; the managed-streamer branch has
            // no such call.
            manager.mSignInDiagnosticLogger.trackLoginDoneEvent(isLocal);
            manager.notifySignInListeners(new SignInDoneNotifier(isLocal));
        } else if (this.managedStreamerSignInManager != null) {
            ManagedStreamerSignInManager manager = this.managedStreamerSignInManager;
            boolean isLocal = manager.mDevice != null && manager.mDevice.isLocalMode();
            manager.mSignInState = SignInState.DEVICE(DeviceState.SIGNIN_DONE);
            manager.mLastSignInAsLocal = isLocal;
            // The managed-streamer notifier also carries the manager, which SignInDoneNotifier
            // does not.
            manager.notifySignInListeners(new SignInCompletedFunction(isLocal, manager));
        }
        return null;
    }
}
