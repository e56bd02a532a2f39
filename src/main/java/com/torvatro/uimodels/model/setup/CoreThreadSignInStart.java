package com.torvatro.uimodels.model.setup;

import com.torvatro.uimodels.common.SamlState;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.model.ServiceInfo;
import haxe.lang.Function;

/**
 * Starts the SAML sign-in on the core thread: the SAML context of the default environment, then
 * with a saved SAML token the service login, otherwise the authentication configuration query. A
 * build without SAML sign-in signs in on the login form instead (serverSignIn).
 */
public class CoreThreadSignInStart extends Function {

    public final DefaultSignInManager manager;

    public CoreThreadSignInStart(DefaultSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        DefaultSignInManager manager = this.manager;
        String samlToken = manager.getSamlToken();
        ServiceInfo service = manager.getDefaultServiceInfo();
        manager.mSignInDiagnosticLogger.onSamlSignInStart();
        if (samlToken != null && samlToken.length() != 0) {
            manager.mSignInState = SignInState.SAML(SamlState.WEBVIEW_LOGIN_DONE);
            manager.mSamlLoginWith = DefaultSignInManager.SAML_LOGIN_WITH_SAVED_SAML_TOKEN;
            // The service login needs the context too; its setup success logs in with the token.
            manager.createSamlContextWithHostInfo(service.getServer(), service.getPort());
        } else if (manager.isSAMLLogin()) {
            manager.mSignInState = SignInState.SAML(SamlState.AUTH_CONFIG_GET);
            manager.mSamlLoginWith = DefaultSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET;
            // The query needs a service context: the not yet authenticated one of the default
            // environment, whose setup success starts the authentication configuration query.
            manager.createSamlContextWithHostInfo(service.getServer(), service.getPort());
        }
        return null;
    }
}
