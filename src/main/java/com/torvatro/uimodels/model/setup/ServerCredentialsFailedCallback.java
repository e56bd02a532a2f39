package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * The service refused the credentials: the sign-in fails and the saved password is dropped, on
 * the core thread.
 */
public class ServerCredentialsFailedCallback extends Function {

    public final DefaultSignInManager manager;

    public ServerCredentialsFailedCallback(DefaultSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        DefaultSignInManager manager = this.manager;
        manager.handleLoginFailure(SignInResponseCode.CREDENTIALS_FAILED, "Login Failed", "service context credentials failed", true, false, SignInCustomerServiceCode.BODY_AUTHENTICATE_AUTHENTICATION_FAILED);
        return null;
    }
}
