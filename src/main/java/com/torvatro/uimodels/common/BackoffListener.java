package com.torvatro.uimodels.common;

import haxe.lang.Function;

/**
 * Told the outcome (BackoffState) of each attempt of a back-off: wraps the function to call with
 * it (usually a closure over a manager method).
 */
public class BackoffListener {

    private final Function mCallback;

    public BackoffListener(Function callback) {
        this.mCallback = callback;
    }

    public void onBackoffOperationCompleted(BackoffState state) {
        if (this.mCallback != null) {
            this.mCallback.__hx_invoke1_o(0.0, state);
        }
    }
}
