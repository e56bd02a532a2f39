package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Cancels the device sign-in in progress, on the core thread; clearSlsToken also drops the SLS
 * look-up in progress.
 */
public class CancelDeviceSignInTask extends Function {

    public final boolean clearSlsToken;
    public final DefaultSignInManager manager;

    public CancelDeviceSignInTask(boolean clearSlsToken, DefaultSignInManager manager) {
        super(0, 0);
        this.clearSlsToken = clearSlsToken;
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        DefaultSignInManager manager = this.manager;
        if (this.clearSlsToken) {
            manager.cleanSlsBackoffModel(Boolean.TRUE);
        }
        manager.cancelSignInIfActive();
        manager.closeAndCleanConnection();
        manager.checkAndHandleCanceledSignIn();
        return null;
    }
}
