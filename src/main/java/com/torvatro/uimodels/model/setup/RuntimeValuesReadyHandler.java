package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Called once the runtime values are known: the sign-in manager checks the software upgrade state
 * (which the runtime values configure). The default manager follows the check's outcome only in
 * its forced-update branch (startSamlSignIn), so that the sign-in flow starts once.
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
            this.defaultSignInManager.checkSoftwareUpgradeStateIfNeeded();
        } else if (this.managedStreamerSignInManager != null) {
            this.managedStreamerSignInManager.checkSoftwareUpgradeStateIfNeeded();
        }
        return null;
    }
}
