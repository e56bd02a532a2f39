package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Tells a SignInListener that the sign-in to the device is done, over the LAN or the internet
 * (the managed streamer's retries end) (a notifier of notifySignInListeners).
 */
public class SignInCompletedFunction extends Function {

    public final boolean isLocal;
    public final ManagedStreamerSignInManager manager;

    public SignInCompletedFunction(boolean isLocal, ManagedStreamerSignInManager manager) {
        super(1, 0);
        this.isLocal = isLocal;
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
        SignInListener listener = (SignInListener) __fn_dyn1;
        SignInResult result = new SignInResult(SignInResponseCode.SUCCESS, "Signed in", this.isLocal ? "signed in on the LAN" : "signed in over the internet", null);
        if (this.isLocal) {
            listener.signInLanSuccessful(result);
        } else {
            listener.signInWanSuccessful(result);
        }
        return null;
    }
}
