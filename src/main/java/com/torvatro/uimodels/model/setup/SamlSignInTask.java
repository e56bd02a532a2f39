package com.torvatro.uimodels.model.setup;

import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.common.SamlState;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.net.MrpcServiceManager;

import haxe.lang.Function;

/**
 * The SAML sign-in proper, on the core thread: the flow starts over at the authentication
 * configuration step (SLS query first). Without a SAML context yet, or when forced, one is
 * created from the default configuration and its setup success (onContextSetupSuccess) starts
 * the configuration requests; otherwise they start at once on the existing context.
 */
public class SamlSignInTask extends Function {

    public final boolean forceSignIn;
    public final ManagedStreamerSignInManager manager;

    public SamlSignInTask(boolean forceSignIn, ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.forceSignIn = forceSignIn;
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        ManagedStreamerSignInManager manager = this.manager;
        manager.mSignInState = SignInState.SAML(SamlState.AUTH_CONFIG_GET);
        manager.mSamlLoginWith = ManagedStreamerSignInManager.SAML_LOGIN_AUTHENTICATION_SLS_QUERY;
        if (this.forceSignIn || manager.mLastSamlContextServiceInfo == null) {
            CoreImpl.getInstanceInternal().prepareForServiceSignIn();
            MrpcServiceManager.getInstance().createSAMLContextWithConfig(manager, manager.getDefaultConfigXml());
            manager.addContextListener();
            manager.mLastSamlContextServiceInfo = manager.getDefaultServiceInfo();
        } else {
            manager.startSignInConfigurationRequests();
        }
        return null;
    }
}
