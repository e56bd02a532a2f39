package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Tells a SignInListener that the sign-in failed and will be retried (the listener is told as a
 * failed back-off attempt) (a notifier of notifySignInListeners).
 */
public class SuccessfulSignInNotifier extends Function {

    public final SignInFailure failure;

    public SuccessfulSignInNotifier(SignInFailure failure) {
        super(1, 0);
        this.failure = failure;
    }

    @Override
    public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
        SignInListener listener = (SignInListener) __fn_dyn1;
        listener.onSignInBackOffFailed(this.failure);
        return null;
    }
}
