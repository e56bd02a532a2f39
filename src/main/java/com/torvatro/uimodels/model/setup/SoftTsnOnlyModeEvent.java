package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Tells a SignInListener that the account has no device this app may use (soft TSN only mode) (a
 * notifier of notifySignInListeners).
 */
public class SoftTsnOnlyModeEvent extends Function {

    /** The shared instance, created on first use. */
    public static SoftTsnOnlyModeEvent instance;

    public SoftTsnOnlyModeEvent() {
        super(1, 0);
    }

    @Override
    public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
        SignInListener listener = (SignInListener) __fn_dyn1;
        listener.noDvrFound();
        return null;
    }
}
