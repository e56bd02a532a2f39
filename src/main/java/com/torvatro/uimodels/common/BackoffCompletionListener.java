package com.torvatro.uimodels.common;

import haxe.lang.Function;

/**
 * A BackoffListener over the function to call with each attempt's outcome.
 */
public class BackoffCompletionListener extends BackoffListener {

    public BackoffCompletionListener(Function callback) {
        super(callback);
    }
}
