/*
 * Works on CoreImpl's suspend timer and state fields directly. It undoes what SuspendTimerTask and
 * SuspendTask set up.
 */
package com.torvatro.uimodels;

import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.uimodels._CoreImpl.ActiveContextState;

import haxe.lang.Function;

/**
 * Resumes a suspended active context: cancels a pending suspend countdown, marks the context
 * running and tells the application listeners.
 */
public class ResumeTask extends Function {

    private final CoreImpl core;

    public ResumeTask(CoreImpl core) {
        super(0, 0);
        this.core = core;
    }

    @Override
    public Object __hx_invoke0_o() {
        // The timer is cleared before the state check, so returning before the countdown ends
        // cancels the suspend even when the context was never suspended.
        if (core.mSuspendCountdownTimer != null) {
            core.mSuspendCountdownTimer.stop();
            core.mSuspendCountdownTimer = null;
        }
        // Any other state, such as RUNNING or INITIALIZED, is left alone and the listeners are not
        // told.
        if (core.mActiveContextState != ActiveContextState.SUSPENDED) {
            return null;
        }
        LogProvider.get().log(LogLevel.INFO, CoreImpl.TAG, "resuming active context");
        core.mActiveContextState = ActiveContextState.RUNNING;
        if (core.mApplicationModel instanceof ApplicationModelImpl) {
            ((ApplicationModelImpl) core.mApplicationModel).notifyResuming();
        }
        return null;
    }
}
