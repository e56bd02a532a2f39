/*
 * Run directly or through SuspendTimerTask once the countdown runs out. Only a RUNNING context
 * moves to SUSPENDED.
 */
package com.torvatro.uimodels;

import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.uimodels._CoreImpl.ActiveContextState;

import haxe.lang.Function;

/**
 * Suspends the running active context (app in the background): the application listeners are
 * told it is pausing.
 */
public class SuspendTask extends Function {

    private final CoreImpl core;

    public SuspendTask(CoreImpl core) {
        super(0, 0);
        this.core = core;
    }

    @Override
    public Object __hx_invoke0_o() {
        // A second call in a row finds SUSPENDED and returns, so listeners hear about pausing only
        // once.
        if (core.mActiveContextState != ActiveContextState.RUNNING) {
            return null;
        }
        LogProvider.get().log(LogLevel.INFO, CoreImpl.TAG, "suspending active context");
        core.mActiveContextState = ActiveContextState.SUSPENDED;
        // With any other model type the state still changes, but no listener is told.
        if (core.mApplicationModel instanceof ApplicationModelImpl) {
            ((ApplicationModelImpl) core.mApplicationModel).notifyPausing();
        }
        return null;
    }
}
