/*
 * Zero-argument task serving either sign-in manager. Each constructor fills exactly one manager
 * field and leaves the other null, and the invocation takes the branch of the non-null one. A
 * non-empty token is saved to the shared preferences under samlToken, the manager moves to the
 * web-login-done SAML state, and its service login starts. A null or empty token returns at once,
 * with nothing saved or changed.
 */
package com.torvatro.uimodels.model.setup;

import com.torvatro.uimodels.common.PreferencesEditor;
import com.torvatro.uimodels.common.SamlState;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.model.AppModels;
import haxe.lang.Function;

/**
 * Logs in to the service with the SAML token the web login gave (service login), on the core
 * thread; the token is saved for later sign-ins.
 */
public class SamlTokenLoginTask extends Function {

    public final String samlToken;
    public final DefaultSignInManager defaultSignInManager;
    public final ManagedStreamerSignInManager managedStreamerSignInManager;

    public SamlTokenLoginTask(String samlToken, DefaultSignInManager manager) {
        super(0, 0);
        this.samlToken = samlToken;
        this.defaultSignInManager = manager;
        this.managedStreamerSignInManager = null;
    }

    public SamlTokenLoginTask(String samlToken, ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.samlToken = samlToken;
        this.defaultSignInManager = null;
        this.managedStreamerSignInManager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        // If both managers are null, which happens only when a null manager was passed, nothing
        // happens.
        if (this.defaultSignInManager != null) {
            DefaultSignInManager manager = this.defaultSignInManager;
            if (this.samlToken == null || this.samlToken.length() == 0) {
                return null;
            }
            PreferencesEditor editor = AppModels.getSharedPreferences().getEditor();
            editor.putString("samlToken", this.samlToken, true);
            // The token is committed before the state change and the login start, so it is already
            // saved when the service login begins.
            editor.commit();
            manager.mSAMLToken = this.samlToken;
            manager.mSignInState = SignInState.SAML(SamlState.WEBVIEW_LOGIN_DONE);
            manager.startServiceLogin();
        } else if (this.managedStreamerSignInManager != null) {
            ManagedStreamerSignInManager manager = this.managedStreamerSignInManager;
            if (this.samlToken == null || this.samlToken.length() == 0) {
                return null;
            }
            PreferencesEditor editor = AppModels.getSharedPreferences().getEditor();
            editor.putString("samlToken", this.samlToken, true);
            editor.commit();
            
            manager.mSignInState = SignInState.SAML(SamlState.WEBVIEW_LOGIN_DONE);
            manager.startServiceLogin();
        }
        return null;
    }
}
