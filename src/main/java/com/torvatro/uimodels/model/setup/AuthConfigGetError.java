package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Signal listener: the query's error arrived; the manager reads it from the query (a TrioError
 * answer is handled there too).
 */
public class AuthConfigGetError extends Function {

    public final DefaultSignInManager manager;

    public AuthConfigGetError(DefaultSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        DefaultSignInManager manager = this.manager;
        manager.parseAuthenticationConfigurationGetResponse();
        return null;
    }
}
