/*
 * Zero-argument task that starts the service login of whichever sign-in manager it was built with,
 * in saved-token mode; the token itself is not read here. Each constructor sets exactly one
 * manager field, and the invocation picks the non-null one.
 */
package com.torvatro.uimodels.model.setup;

import com.torvatro.uimodels.common.SamlState;
import com.torvatro.uimodels.common.SignInState;
import haxe.lang.Function;

/**
 * Logs in to the service with the saved SAML token (service login), on the core thread.
 */
public class SavedSamlTokenLoginTask extends Function {

    public final DefaultSignInManager defaultSignInManager;
    public final ManagedStreamerSignInManager managedStreamerSignInManager;

    public SavedSamlTokenLoginTask(DefaultSignInManager manager) {
        super(0, 0);
        this.defaultSignInManager = manager;
        this.managedStreamerSignInManager = null;
    }

    public SavedSamlTokenLoginTask(ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.defaultSignInManager = null;
        this.managedStreamerSignInManager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        if (this.defaultSignInManager != null) {
            DefaultSignInManager manager = this.defaultSignInManager;
            // The login mode and the web-login-done state are both set before startServiceLogin,
            // so the login starts with them in place. The other branch repeats the same three
            // steps with its own manager's constant.
            manager.mSamlLoginWith = DefaultSignInManager.SAML_LOGIN_WITH_SAVED_SAML_TOKEN;
            manager.mSignInState = SignInState.SAML(SamlState.WEBVIEW_LOGIN_DONE);
            manager.startServiceLogin();
        } else if (this.managedStreamerSignInManager != null) {
            ManagedStreamerSignInManager manager = this.managedStreamerSignInManager;
            manager.mSamlLoginWith = ManagedStreamerSignInManager.SAML_LOGIN_WITH_SAVED_SAML_TOKEN;
            manager.mSignInState = SignInState.SAML(SamlState.WEBVIEW_LOGIN_DONE);
            manager.startServiceLogin();
        }
        return null;
    }
}
