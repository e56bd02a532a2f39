package com.torvatro.uimodels.common;

import haxe.lang.Function;

/**
 * The back-off operation the sign-in managers build (see BackoffOperationModel).
 */
public class BackoffOperationModelImpl extends BackoffOperationModel {

    public BackoffOperationModelImpl(Function operation, Function nextDelay, String description, BackOffType type) {
        super(operation, nextDelay, description, type);
    }
}
