/*
 * A zero-argument callback that opens a service context at host:port for the SAML sign-in queries,
 * with no sign-in request attached. It acts for whichever manager it was built with. Each
 * constructor sets one manager field and leaves the other null, and the invoke method picks its
 * branch from that. Both branches run the same steps in order: record the address, set the context
 * certificate, create the context, attach the context listener and log the query.
 */
package com.torvatro.uimodels.model.setup;

import com.torvatro.shared.util.CertificateAliases;
import com.torvatro.uimodels.common.MindConfigs;
import com.torvatro.uimodels.common.SignInTrackEvent;
import com.torvatro.uimodels.model.ServiceInfoImpl;
import com.torvatro.uimodels.net.MrpcServiceManager;
import haxe.lang.Function;

/**
 * Opens the (not yet authenticated) service context the SAML sign-in queries run on, at
 * host:port, on the core thread; the authentication configuration query follows when it is set
 * up.
 */
public class CreateSamlContextTask extends Function {

    public final String host;
    public final int port;
    public final DefaultSignInManager defaultSignInManager;
    public final ManagedStreamerSignInManager managedStreamerSignInManager;

    public CreateSamlContextTask(String host, int port, DefaultSignInManager manager) {
        // super(0, 0) sets an arity of zero, so the work happens in __hx_invoke0_o.
        super(0, 0);
        this.host = host;
        this.port = port;
        this.defaultSignInManager = manager;
        this.managedStreamerSignInManager = null;
    }

    public CreateSamlContextTask(String host, int port, ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.host = host;
        this.port = port;
        this.defaultSignInManager = null;
        this.managedStreamerSignInManager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        if (this.defaultSignInManager != null) {
            DefaultSignInManager manager = this.defaultSignInManager;
            // The address is recorded before the certificate step, so it is kept even when that
            // step fails and nothing after it runs.
            manager.mLastSamlContextServiceInfo = new ServiceInfoImpl(this.host, this.port);
            // If the certificate cannot be set, the task returns without creating a context,
            // attaching the listener or logging.
            if (!manager.setMmaContextSslCert(CertificateAliases.MMA_CONTEXT)) {
                return null;
            }
            // The third argument, the sign-in request, is null, so this context opens without
            // signing in. DeviceSignInAfterMultiFeatureCheckTask and DomainTokenSignInTask pass a
            // request in this position.
            MrpcServiceManager.getInstance().createDefaultMmaContext(manager, MindConfigs.getMindConfig(this.host, this.port), null,
                    manager.getMiddlemindAuthenticationVersion(), null, null, null);
            // The listener is attached only after the context has been created.
            manager.addContextListener();
            manager.mSignInDiagnosticLogger.trackQuery(SignInTrackEvent.SIGN_IN_CONTEXT);
        } else if (this.managedStreamerSignInManager != null) {
            ManagedStreamerSignInManager manager = this.managedStreamerSignInManager;
            manager.mLastSamlContextServiceInfo = new ServiceInfoImpl(this.host, this.port);
            if (!manager.setMmaContextSslCert(CertificateAliases.MMA_CONTEXT)) {
                return null;
            }
            MrpcServiceManager.getInstance().createDefaultMmaContext(manager, MindConfigs.getMindConfig(this.host, this.port), null,
                    manager.getMiddlemindAuthenticationVersion(), null, null, null);
            manager.addContextListener();
            manager.mSignInDiagnosticLogger.trackQuery(SignInTrackEvent.SIGN_IN_CONTEXT);
        }
        return null;
    }
}
