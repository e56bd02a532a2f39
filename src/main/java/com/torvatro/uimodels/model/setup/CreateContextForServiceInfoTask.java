/*
 * Core-thread task for DefaultSignInManager: after checking the location and setting the SSL
 * certificate, it creates the default MMA context, adds the manager's context listener and logs
 * SIGN_IN_CONTEXT.
 */
package com.torvatro.uimodels.model.setup;

import com.torvatro.shared.util.CertificateAliases;
import com.torvatro.uimodels.common.MindConfigs;
import com.torvatro.uimodels.common.SignInTrackEvent;
import com.torvatro.uimodels.model.ServiceInfo;
import com.torvatro.uimodels.net.MrpcServiceManager;
import haxe.lang.Function;

/**
 * Opens the service context at a service location (signed in with the current credentials), on
 * the core thread.
 */
public class CreateContextForServiceInfoTask extends Function {

    public final ServiceInfo serviceInfo;
    public final DefaultSignInManager manager;

    public CreateContextForServiceInfoTask(ServiceInfo serviceInfo, DefaultSignInManager manager) {
        super(0, 0);
        this.serviceInfo = serviceInfo;
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        DefaultSignInManager manager = this.manager;
        // Without a service location, or when setting the MMA context SSL certificate fails, it
        // returns at once: no context, listener or log entry.
        if (this.serviceInfo == null || !manager.setMmaContextSslCert(CertificateAliases.MMA_CONTEXT)) {
            return null;
        }
        // The MindConfig comes from the location's server and port; the request and authentication
        // version come from the manager, and the last three arguments are null.
        MrpcServiceManager.getInstance().createDefaultMmaContext(manager, MindConfigs.getMindConfig(this.serviceInfo.getServer(), this.serviceInfo.getPort()),
                manager.getSignInServerRequest(), manager.getMiddlemindAuthenticationVersion(), null, null, null);
        manager.addContextListener();
        manager.mSignInDiagnosticLogger.trackQuery(SignInTrackEvent.SIGN_IN_CONTEXT);
        return null;
    }
}
