package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Called once the runtime values are known: the sign-in manager starts following the software
 * upgrade checks (which the runtime values configure).
 */
public class RuntimeValuesReadyHandler extends Function {

    public final DefaultSignInManager defaultSignInManager;
    public final ManagedStreamerSignInManager managedStreamerSignInManager;

    public RuntimeValuesReadyHandler(DefaultSignInManager manager) {
        super(0, 0);
        this.defaultSignInManager = manager;
        this.managedStreamerSignInManager = null;
    }

    public RuntimeValuesReadyHandler(ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.defaultSignInManager = null;
        this.managedStreamerSignInManager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        if (this.defaultSignInManager != null) {
            this.defaultSignInManager.addSoftwareUpgradeListener();
        } else if (this.managedStreamerSignInManager != null) {
            this.managedStreamerSignInManager.checkSoftwareUpgradeStateIfNeeded();
        }
        return null;
    }
}
