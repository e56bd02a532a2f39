/*
 * Signal listener for DefaultSignInManager. It passes the service login query's error response to
 * onServiceLoginError and wraps any response that is not a TrioError.
 */
package com.torvatro.uimodels.model.setup;

import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.TrioError;
import haxe.lang.Function;
import haxe.root.Std;

/**
 * Signal listener: the service login failed; the error goes to onServiceLoginError.
 */
public class ServiceLoginError extends Function {

    public final DefaultSignInManager manager;

    public ServiceLoginError(DefaultSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        DefaultSignInManager manager = this.manager;
        // A missing query gives a null response instead of a null dereference.
        Object response = manager.mServiceLoginQuery == null ? null : manager.mServiceLoginQuery.get_response();
        // Any response that is not a TrioError, null included, becomes a MIND_UNAVAILABLE error
        // carrying its text, e.g. "serviceLogin failed: null".
        manager.onServiceLoginError(response instanceof TrioError ? (TrioError) response
                : TrioError.create(ErrorCode.MIND_UNAVAILABLE, "serviceLogin failed: " + Std.string(response)));
        return null;
    }
}
