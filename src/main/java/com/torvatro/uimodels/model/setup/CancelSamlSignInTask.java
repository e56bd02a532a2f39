/*
 * Core-thread task that cancels a SAML sign-in by stopping its authentication configuration query,
 * then running the manager's cancel steps in order.
 */
package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Cancels the SAML sign-in in progress, on the core thread.
 */
public class CancelSamlSignInTask extends Function {

    public final DefaultSignInManager manager;

    public CancelSamlSignInTask(DefaultSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        DefaultSignInManager manager = this.manager;
        // The field is nulled after destroy, so a second run, or a run with no query started,
        // skips this step.
        if (manager.mAuthenticationConfigurationQuery != null) {
            manager.mAuthenticationConfigurationQuery.destroy();
            manager.mAuthenticationConfigurationQuery = null;
        }
        manager.cleanSlsBackoffModel(null);
        manager.cancelSignInIfActive();
        manager.closeAndCleanConnection();
        manager.checkAndHandleCanceledSignIn();
        return null;
    }
}
