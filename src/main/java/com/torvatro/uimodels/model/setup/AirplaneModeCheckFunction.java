/*
 * Zero-argument callback that calls fireAirplaneMode on the ManagedStreamerSignInManager it was
 * built with and returns null; it holds no state besides that manager.
 */
package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Tells the listeners that airplane mode is on (timer callback).
 */
public class AirplaneModeCheckFunction extends Function {

    public final ManagedStreamerSignInManager manager;

    public AirplaneModeCheckFunction(ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        ManagedStreamerSignInManager manager = this.manager;
        manager.fireAirplaneMode();
        return null;
    }
}
