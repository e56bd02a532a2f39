package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * The service refused the credentials: the sign-in fails and the saved password is dropped, on
 * the core thread.
 */
public class ServerCredentialsFailedTask extends Function {

    public final ManagedStreamerSignInManager manager;

    public ServerCredentialsFailedTask(ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        ManagedStreamerSignInManager manager = this.manager;
        manager.handleLoginFailure(SignInResponseCode.CREDENTIALS_FAILED, SignInCustomerServiceCode.BODY_AUTHENTICATE_AUTHENTICATION_FAILED, "Login Failed", "service context credentials failed", true, null);
        return null;
    }
}
