package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Tells the listeners that airplane mode is on (timer callback).
 */
public class FireAirplaneModeTask extends Function {

    public final DefaultSignInManager manager;

    public FireAirplaneModeTask(DefaultSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        DefaultSignInManager manager = this.manager;
        manager.fireAirplaneMode();
        return null;
    }
}
