package com.torvatro.uimodels;

import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.uimodels._CoreImpl.ActiveContextState;

import haxe.lang.Function;

/**
 * Last step of CoreImpl.shutdown on the core thread: the trusted time manager is released, the
 * application listeners are told the core exits, and the context is marked shut down.
 */
public class ShutdownTask extends Function {

    private final CoreImpl core;

    public ShutdownTask(CoreImpl core) {
        super(0, 0);
        this.core = core;
    }

    @Override
    public Object __hx_invoke0_o() {
        LogProvider.get().log(LogLevel.INFO, CoreImpl.TAG, "shutting down");
        if (core.mApplicationModel instanceof ApplicationModelImpl) {
            ((ApplicationModelImpl) core.mApplicationModel).notifyExit();
        }
        if (core.mTrustedTimeManager != null) {
            core.mTrustedTimeManager.destroy();
            core.mTrustedTimeManager = null;
        }
        core.mActiveContextState = ActiveContextState.SHUT_DOWN;
        return null;
    }
}
