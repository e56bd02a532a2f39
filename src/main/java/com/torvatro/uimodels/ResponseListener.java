package com.torvatro.uimodels;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Response handler of a secure time query: hands the answer to the trusted time manager, which
 * then tells the caller's listener.
 */
public class ResponseListener extends Function {

    private final TimeSyncListener listener;
    private final TrustedTimeManagerImpl manager;

    public ResponseListener(TimeSyncListener listener, TrustedTimeManagerImpl manager) {
        super(-1, -1);
        this.listener = listener;
        this.manager = manager;
    }

    @Override
    public Object __hx_invokeDynamic(Array args) {
        manager.handleResponse(listener);
        return null;
    }
}
