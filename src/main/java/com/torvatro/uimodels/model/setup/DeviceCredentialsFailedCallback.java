package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * The device refused the credentials: the sign-in fails and the saved password is dropped, on the
 * core thread.
 */
public class DeviceCredentialsFailedCallback extends Function {

    public final DefaultSignInManager manager;

    public DeviceCredentialsFailedCallback(DefaultSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        DefaultSignInManager manager = this.manager;
        manager.handleLoginFailure(SignInResponseCode.CREDENTIALS_FAILED, "Login Failed", "device context credentials failed", true, false, SignInCustomerServiceCode.BODY_AUTHENTICATE_AUTHENTICATION_FAILED);
        return null;
    }
}
