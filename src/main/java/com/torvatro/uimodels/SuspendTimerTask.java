package com.torvatro.uimodels;

import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;

import haxe.lang.Function;

/**
 * The suspend countdown has run out: the active context is suspended unless the application has
 * said it may not be (setIfActiveContextCanbeSuspended(false), e.g. during a download).
 */
public class SuspendTimerTask extends Function {

    private final CoreImpl core;

    public SuspendTimerTask(CoreImpl core) {
        super(0, 0);
        this.core = core;
    }

    @Override
    public Object __hx_invoke0_o() {
        core.mSuspendCountdownTimer = null;
        if (!core.mCanSuspendActiveContext) {
            LogProvider.get().log(LogLevel.INFO, CoreImpl.TAG, "suspend timer: active context must stay up");
            return null;
        }
        return new SuspendTask(core).__hx_invoke0_o();
    }
}
