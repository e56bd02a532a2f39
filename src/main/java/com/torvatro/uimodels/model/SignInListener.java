/*
 * Relays each sign-in callback to a public Function field that the owning model assigns after
 * construction, so one class serves any listener built from closures. A field may stay null, and
 * its callback then does nothing. Callbacks carrying a SignInResult or a boolean pass it as the
 * single dynamic argument, and the rest invoke their function with none. Each call reads its field
 * at that moment, so a field reassigned later takes effect on the next callback.
 */
package com.torvatro.uimodels.model;

import com.torvatro.uimodels.model.setup.SignInResult;

import haxe.lang.Function;
import haxe.lang.Runtime;

/**
 * A sign-in listener made of functions (closures of the model that listens), one per callback of
 * com.torvatro.uimodels.model.setup.SignInListener; a callback without a function is ignored
 * (onGetIsUiListener then answers false). Callbacks with an argument call their function with it.
 */
public class SignInListener implements com.torvatro.uimodels.model.setup.SignInListener {

    /**
     * Each field is the closure for the callback of the same name, and a null field silences that
     * callback.
     */
    public Function signInLanSuccessfulFunc;
    public Function signInWanSuccessfulFunc;
    public Function signInServerSuccessfulFunc;
    public Function signInFailedFunc;
    public Function noDvrFoundFunc;
    public Function signOutDoneFunc;
    public Function onSignOutFailedFunc;
    public Function onGetIsUiListenerFunc;
    public Function onLostNetworkFunc;
    public Function onNetworkChangedFunc;
    public Function onAirplaneModeFunc;
    public Function onReconnectingSuccessfulFunc;
    public Function onSignInAttemptStartedFunc;
    public Function onSignInCanceledFunc;
    public Function onSignInBackOffAttemptStartedFunc;
    public Function onSignInBackOffFailedFunc;

    /**
     * Builds a listener that ignores every callback until its fields are set.
     */
    public SignInListener() {
    }

    @Override
    public void signInLanSuccessful(SignInResult result) {
        if (this.signInLanSuccessfulFunc != null) {
            // The leading 0.0 fills the numeric slot of the one-argument invoke, and the result
            // goes as the dynamic argument; any value the function returns is dropped.
            this.signInLanSuccessfulFunc.__hx_invoke1_o(0.0, result);
        }
    }

    @Override
    public void signInWanSuccessful(SignInResult result) {
        if (this.signInWanSuccessfulFunc != null) {
            this.signInWanSuccessfulFunc.__hx_invoke1_o(0.0, result);
        }
    }

    @Override
    public void signInServerSuccessful(SignInResult result) {
        if (this.signInServerSuccessfulFunc != null) {
            this.signInServerSuccessfulFunc.__hx_invoke1_o(0.0, result);
        }
    }

    @Override
    public void signInFailed(SignInResult result) {
        if (this.signInFailedFunc != null) {
            this.signInFailedFunc.__hx_invoke1_o(0.0, result);
        }
    }

    @Override
    public void noDvrFound() {
        if (this.noDvrFoundFunc != null) {
            // No-argument callbacks use the zero-argument invoke and discard what the function
            // returns.
            this.noDvrFoundFunc.__hx_invoke0_o();
        }
    }

    @Override
    public void signOutDone() {
        if (this.signOutDoneFunc != null) {
            this.signOutDoneFunc.__hx_invoke0_o();
        }
    }

    @Override
    public void onSignOutFailed() {
        if (this.onSignOutFailedFunc != null) {
            this.onSignOutFailedFunc.__hx_invoke0_o();
        }
    }

    @Override
    public boolean onGetIsUiListener() {
        // The function's return goes through Runtime.toBool, so the listener counts as a UI
        // listener only when a function is set and it answers true; without one the answer is
        // false.
        return this.onGetIsUiListenerFunc != null && Runtime.toBool(this.onGetIsUiListenerFunc.__hx_invoke0_o());
    }

    @Override
    public void onLostNetwork() {
        if (this.onLostNetworkFunc != null) {
            this.onLostNetworkFunc.__hx_invoke0_o();
        }
    }

    @Override
    public void onNetworkChanged() {
        if (this.onNetworkChangedFunc != null) {
            this.onNetworkChangedFunc.__hx_invoke0_o();
        }
    }

    @Override
    public void onAirplaneMode() {
        if (this.onAirplaneModeFunc != null) {
            this.onAirplaneModeFunc.__hx_invoke0_o();
        }
    }

    @Override
    public void onReconnectingSuccessful(boolean wanConnection) {
        if (this.onReconnectingSuccessfulFunc != null) {
            // The boolean goes boxed as the dynamic argument, the same way a result is passed.
            this.onReconnectingSuccessfulFunc.__hx_invoke1_o(0.0, wanConnection);
        }
    }

    @Override
    public void onSignInAttemptStarted() {
        if (this.onSignInAttemptStartedFunc != null) {
            this.onSignInAttemptStartedFunc.__hx_invoke0_o();
        }
    }

    @Override
    public void onSignInCanceled() {
        if (this.onSignInCanceledFunc != null) {
            this.onSignInCanceledFunc.__hx_invoke0_o();
        }
    }

    @Override
    public void onSignInBackOffAttemptStarted() {
        if (this.onSignInBackOffAttemptStartedFunc != null) {
            this.onSignInBackOffAttemptStartedFunc.__hx_invoke0_o();
        }
    }

    @Override
    public void onSignInBackOffFailed(SignInResult result) {
        if (this.onSignInBackOffFailedFunc != null) {
            // Unlike onSignInBackOffAttemptStarted, this back-off callback carries the failing
            // result on to its function.
            this.onSignInBackOffFailedFunc.__hx_invoke1_o(0.0, result);
        }
    }
}
