package com.torvatro.uimodels.model;

import com.torvatro.shared.common.ModelError;

import haxe.lang.Function;

/**
 * A ModelListener made of functions: each event calls its function when one is set (the started
 * one with the restarting flag, the error one with the error), and is ignored otherwise.
 */
public class ModelListenerDelegate implements ModelListener {

    public Function modelStartedFunc;
    public Function modelReadyFunc;
    public Function modelErrorFunc;

    public ModelListenerDelegate(Function modelStartedFunc, Function modelReadyFunc, Function modelErrorFunc) {
        this.modelStartedFunc = modelStartedFunc;
        this.modelReadyFunc = modelReadyFunc;
        this.modelErrorFunc = modelErrorFunc;
    }

    @Override
    public void onModelStarted(boolean restarting) {
        if (modelStartedFunc != null) {
            modelStartedFunc.__hx_invoke1_o(0.0, restarting);
        }
    }

    @Override
    public void onModelReady() {
        if (modelReadyFunc != null) {
            modelReadyFunc.__hx_invoke0_o();
        }
    }

    @Override
    public void onModelError(ModelError error) {
        if (modelErrorFunc != null) {
            modelErrorFunc.__hx_invoke1_o(0.0, error);
        }
    }
}
