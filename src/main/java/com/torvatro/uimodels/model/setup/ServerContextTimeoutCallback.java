/*
 * Turns a timed-out service context set-up into a MIND_TIMEOUT_ERROR sign-in failure on the
 * default sign-in manager.
 */
package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * The service context set-up timed out: the sign-in fails, on the core thread.
 */
public class ServerContextTimeoutCallback extends Function {

    public final DefaultSignInManager manager;

    public ServerContextTimeoutCallback(DefaultSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        DefaultSignInManager manager = this.manager;
        // Here the customer service code comes last, after the two flags; the managed-streamer
        // handleLoginFailure orders its arguments differently.
        manager.handleLoginFailure(SignInResponseCode.MIND_TIMEOUT_ERROR, "Service is not available", "service context setup timed out", false, false, SignInCustomerServiceCode.BODY_AUTHENTICATE_TIMEOUT);
        return null;
    }
}
