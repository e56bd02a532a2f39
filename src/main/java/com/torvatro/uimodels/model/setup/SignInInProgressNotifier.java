package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Tells a SignInListener that the sign-in is being redone (a new attempt started) (a notifier of
 * notifySignInListeners).
 */
public class SignInInProgressNotifier extends Function {

    /** The shared instance, created on first use. */
    public static SignInInProgressNotifier instance;

    public SignInInProgressNotifier() {
        super(1, 0);
    }

    @Override
    public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
        SignInListener listener = (SignInListener) __fn_dyn1;
        listener.onSignInAttemptStarted();
        return null;
    }
}
