package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Tells a SignInListener that the service sign-in is done and the account has several devices to
 * choose from (a notifier of notifySignInListeners).
 */
public class MultipleDevicesFoundEvent extends Function {

    /** The shared instance, created on first use. */
    public static MultipleDevicesFoundEvent instance;

    public MultipleDevicesFoundEvent() {
        super(1, 0);
    }

    @Override
    public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
        SignInListener listener = (SignInListener) __fn_dyn1;
        listener.signInServerSuccessful(new SignInResult(SignInResponseCode.SUCCESS, "Signed in", "Signed in; several devices to choose from", null));
        return null;
    }
}
