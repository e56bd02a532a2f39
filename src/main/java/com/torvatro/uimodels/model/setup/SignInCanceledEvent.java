package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Tells a SignInListener that the sign-in was canceled (a notifier of notifySignInListeners).
 */
public class SignInCanceledEvent extends Function {

    /** The shared instance, created on first use. */
    public static SignInCanceledEvent instance;

    public SignInCanceledEvent() {
        super(1, 0);
    }

    @Override
    public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
        SignInListener listener = (SignInListener) __fn_dyn1;
        listener.onSignInCanceled();
        return null;
    }
}
