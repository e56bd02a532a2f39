/*
 * Zero-argument task that calls shutdownContext on whichever sign-in manager it was built with;
 * each constructor sets one manager and leaves the other null.
 */
package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Closes the service context and forgets it, on the core thread.
 */
public class CloseAndCleanConnectionTask extends Function {

    /**
     * At most one of these two is non-null; both are null only when a constructor was given null.
     */
    public final DefaultSignInManager defaultSignInManager;
    public final ManagedStreamerSignInManager managedStreamerSignInManager;

    public CloseAndCleanConnectionTask(DefaultSignInManager manager) {
        super(0, 0);
        this.defaultSignInManager = manager;
        this.managedStreamerSignInManager = null;
    }

    public CloseAndCleanConnectionTask(ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.defaultSignInManager = null;
        this.managedStreamerSignInManager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        // If the constructor got a null manager, neither branch runs and the task does nothing.
        if (this.defaultSignInManager != null) {
            DefaultSignInManager manager = this.defaultSignInManager;
            manager.shutdownContext();
        } else if (this.managedStreamerSignInManager != null) {
            ManagedStreamerSignInManager manager = this.managedStreamerSignInManager;
            manager.shutdownContext();
        }
        return null;
    }
}
