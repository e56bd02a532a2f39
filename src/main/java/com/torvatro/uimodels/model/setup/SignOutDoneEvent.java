package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Tells a SignInListener that the sign-out is done (a notifier of notifySignInListeners).
 */
public class SignOutDoneEvent extends Function {

    /** The shared instance, created on first use. */
    public static SignOutDoneEvent instance;

    public SignOutDoneEvent() {
        super(1, 0);
    }

    @Override
    public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
        SignInListener listener = (SignInListener) __fn_dyn1;
        listener.signOutDone();
        return null;
    }
}
