package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Cancels the sign-in in progress, on the core thread: the state becomes CANCELED, the connection
 * is closed and the listeners hear onSignInCanceled.
 */
public class CancelSignInTask extends Function {

    public final DefaultSignInManager manager;

    public CancelSignInTask(DefaultSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        DefaultSignInManager manager = this.manager;
        manager.cancelSignInIfActive();
        // Closed while canceled: the pending request's error ends as the cancel, not as a failure.
        manager.shutdownContext();
        manager.checkAndHandleCanceledSignIn();
        return null;
    }
}
