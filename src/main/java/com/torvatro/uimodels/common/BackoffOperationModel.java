package com.torvatro.uimodels.common;

import com.torvatro.uimodels.model.ModelListener2;

import haxe.lang.Function;

/**
 * What a back-off retries, made of two functions: the operation (called with the attempt's
 * ModelListener2, which it tells onModelReady for success or onModelError for failure) and the
 * delay function (called with the attempt number, answering milliseconds); without a delay
 * function the delays of the back-off type are used. Also a description for the logs and the
 * kind of back-off (may be null).
 */
public class BackoffOperationModel {

    private final Function mOperation;
    private final Function mNextDelay;
    private final String mDescription;
    private final BackOffType mType;

    public BackoffOperationModel(Function operation, Function nextDelay, String description, BackOffType type) {
        this.mOperation = operation;
        this.mNextDelay = nextDelay;
        this.mDescription = description;
        this.mType = type;
    }

    public void runOperation(ModelListener2 operationListener) {
        if (this.mOperation != null) {
            this.mOperation.__hx_invoke1_o(0.0, operationListener);
        }
    }

    /** Milliseconds before attempt number iteration (0 for the first). */
    public int getNextDelay(int iteration) {
        if (this.mNextDelay != null) {
            return haxe.lang.Runtime.toInt(this.mNextDelay.__hx_invoke1_o(iteration, haxe.lang.Runtime.undefined));
        }
        return (this.mType != null ? this.mType : BackOffType.GENERAL).getDelayMillis(iteration);
    }

    public String getDescription() {
        return this.mDescription;
    }

    public BackOffType getType() {
        return this.mType;
    }

    @Override
    public String toString() {
        return this.mDescription;
    }
}
