package com.torvatro.uimodels.model.setup;

import com.torvatro.uimodels.model.ServiceInfo;
import haxe.lang.Function;

/**
 * Authenticates again at the service location of the last SAML context (or starts the SAML sign-
 * in over when there is none), on the core thread.
 */
public class AuthenticateWithSameServiceInfoTask extends Function {

    public final DefaultSignInManager manager;

    public AuthenticateWithSameServiceInfoTask(DefaultSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        DefaultSignInManager manager = this.manager;
        ServiceInfo serviceInfo = manager.mLastSamlContextServiceInfo;
        if (serviceInfo != null) {
            manager.createSamlContextWithHostInfo(serviceInfo.getServer(), serviceInfo.getPort());
        } else {
            manager.startSamlSignInWhenReady();
        }
        return null;
    }
}
