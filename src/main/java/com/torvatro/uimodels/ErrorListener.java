package com.torvatro.uimodels;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Error handler of a secure time query: the trusted time manager falls back and tells the
 * caller's listener that the sync failed.
 */
public class ErrorListener extends Function {

    private final TimeSyncListener listener;
    private final TrustedTimeManagerImpl manager;

    public ErrorListener(TimeSyncListener listener, TrustedTimeManagerImpl manager) {
        super(-1, -1);
        this.listener = listener;
        this.manager = manager;
    }

    @Override
    public Object __hx_invokeDynamic(Array args) {
        manager.handleErrorResponse(listener);
        return null;
    }
}
