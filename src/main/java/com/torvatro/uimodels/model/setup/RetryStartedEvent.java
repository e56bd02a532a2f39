package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Tells a SignInListener that a back-off retry of the sign-in started (a notifier of
 * notifySignInListeners).
 */
public class RetryStartedEvent extends Function {

    /** The shared instance, created on first use. */
    public static RetryStartedEvent instance;

    public RetryStartedEvent() {
        super(1, 0);
    }

    @Override
    public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
        SignInListener listener = (SignInListener) __fn_dyn1;
        listener.onSignInBackOffAttemptStarted();
        return null;
    }
}
