package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Tells a SignInListener that the access token renewal failed (a notifier of
 * notifySignInListeners).
 */
public class NotifyFailureFunction extends Function {

    public final SignInFailure failure;

    public NotifyFailureFunction(SignInFailure failure) {
        super(1, 0);
        this.failure = failure;
    }

    @Override
    public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
        SignInListener listener = (SignInListener) __fn_dyn1;
        listener.signInFailed(this.failure);
        return null;
    }
}
