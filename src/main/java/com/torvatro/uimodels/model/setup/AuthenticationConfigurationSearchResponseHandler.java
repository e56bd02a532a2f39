package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Signal listener: the query's answer arrived; the manager reads it from the query (a TrioError
 * answer is handled there too).
 */
public class AuthenticationConfigurationSearchResponseHandler extends Function {

    public final ManagedStreamerSignInManager manager;

    public AuthenticationConfigurationSearchResponseHandler(ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        ManagedStreamerSignInManager manager = this.manager;
        manager.parseAuthenticationConfigurationSearchResponse();
        return null;
    }
}
