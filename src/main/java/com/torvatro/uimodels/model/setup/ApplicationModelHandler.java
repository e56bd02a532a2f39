package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * The application model's background callback: the app went to the background, which the managed
 * streamer's sign-in treats as a user activity change (it may resume a postponed sign-in).
 */
public class ApplicationModelHandler extends Function {

    public final ManagedStreamerSignInManager manager;

    public ApplicationModelHandler(ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        this.manager.onUserActivityStateChanged();
        return null;
    }
}
