package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Tells a SignInListener that the authentication gave no answer (a notifier of
 * notifySignInListeners).
 */
public class BodyAuthenticateFailedEvent extends Function {

    /** The shared instance, created on first use. */
    public static BodyAuthenticateFailedEvent instance;

    public BodyAuthenticateFailedEvent() {
        super(1, 0);
    }

    @Override
    public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
        SignInListener listener = (SignInListener) __fn_dyn1;
        listener.signInFailed(new SignInResult(SignInResponseCode.SERVER_ERROR, "Login Failed", "bodyAuthenticate response is null", null));
        return null;
    }
}
