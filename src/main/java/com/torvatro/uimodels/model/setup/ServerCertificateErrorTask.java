/*
 * Reports a rejected service certificate to the managed-streamer sign-in manager as a server-error
 * sign-in failure.
 */
package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * The service context refused the certificate: the sign-in fails, on the core thread.
 */
public class ServerCertificateErrorTask extends Function {

    public final ManagedStreamerSignInManager manager;

    public ServerCertificateErrorTask(ManagedStreamerSignInManager manager) {
        // Declared as a zero-argument function, so callers run it through __hx_invoke0_o.
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        ManagedStreamerSignInManager manager = this.manager;
        // The managed-streamer handleLoginFailure takes both codes first and a trailing null,
        // unlike the argument order of DefaultSignInManager's handleLoginFailure.
        manager.handleLoginFailure(SignInResponseCode.SERVER_ERROR, SignInCustomerServiceCode.SET_SSL_CERTIFICATE_FAILURE, "Login Failed", "service certificate error", false, null);
        return null;
    }
}
