/*
 * Accepts an INITIALIZED or SUSPENDED context, and a RUNNING one with a warning. Any other state
 * ends the task with no start event and no listener call.
 */
package com.torvatro.uimodels;

import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.uimodels._CoreImpl.ActiveContextState;

import haxe.lang.Function;

/**
 * Second half of CoreImpl.start, run on the core thread: marks the active context running, logs
 * the application start event, then tells the core listener.
 */
public class StartTask extends Function {

    private final CoreImpl core;

    public StartTask(CoreImpl core) {
        super(0, 0);
        this.core = core;
    }

    @Override
    public Object __hx_invoke0_o() {
        // A repeated start is only logged and then continues, so the start event is sent and
        // onCoreStarted is called again.
        if (core.mActiveContextState == ActiveContextState.RUNNING) {
            LogProvider.get().log(LogLevel.WARNING, CoreImpl.TAG, "start: core already running");
        } else if (core.mActiveContextState != ActiveContextState.INITIALIZED
                && core.mActiveContextState != ActiveContextState.SUSPENDED) {
            // Covers NOT_INITIALIZED and SHUT_DOWN. onCoreStarted is never called in these cases.
            LogProvider.get().log(LogLevel.ERROR, CoreImpl.TAG, "start: core not initialised (" + core.mActiveContextState + ")");
            return null;
        }
        core.mActiveContextState = ActiveContextState.RUNNING;
        core.sendApplicationStartEvent();
        // The field is read once, so the null check and the call use the same reference.
        CoreListener listener = core.mCoreListener;
        if (listener != null) {
            listener.onCoreStarted();
        }
        return null;
    }
}
