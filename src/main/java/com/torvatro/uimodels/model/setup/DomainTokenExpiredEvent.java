package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Tells a SignInListener that the domain token expired (a notifier of notifySignInListeners).
 */
public class DomainTokenExpiredEvent extends Function {

    /** The shared instance, created on first use. */
    public static DomainTokenExpiredEvent instance;

    public DomainTokenExpiredEvent() {
        super(1, 0);
    }

    @Override
    public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
        SignInListener listener = (SignInListener) __fn_dyn1;
        listener.signInFailed(new SignInResult(SignInResponseCode.AUTHENTICATION_EXPIRED, "Login Failed", "domain token expired", SignInCustomerServiceCode.SERVICE_LOGIN_AUTHENTICATION_EXPIRED));
        return null;
    }
}
