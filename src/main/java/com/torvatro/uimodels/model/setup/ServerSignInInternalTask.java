/*
 * Starts a user-name-and-password service sign-in on the default sign-in manager. It stores both
 * values, moves the state to SERVER(SIGNIN), records the start time and tells the listeners that
 * the sign-in started. If the context certificate cannot be set, the sign-in fails at once with a
 * GENERAL_ERROR code. Otherwise a default service context is created and the manager's context
 * listener added.
 */
package com.torvatro.uimodels.model.setup;

import com.torvatro.shared.util.CertificateAliases;
import com.torvatro.uimodels.common.MindConfigs;
import com.torvatro.uimodels.common.ServerState;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.common.SignInTrackEvent;
import com.torvatro.uimodels.net.MrpcServiceManager;
import haxe.lang.Function;

/**
 * Signs in to the service with a user name and password, on the core thread.
 */
public class ServerSignInInternalTask extends Function {

    public final String userName;
    public final String password;
    public final DefaultSignInManager manager;

    public ServerSignInInternalTask(String userName, String password, DefaultSignInManager manager) {
        super(0, 0);
        this.userName = userName;
        this.password = password;
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        DefaultSignInManager manager = this.manager;
        // Both are stored before getSignInServerRequest is called below; neither is checked for
        // null or empty.
        manager.mUserName = this.userName;
        manager.mPassword = this.password;
        manager.mSignInState = SignInState.SERVER(ServerState.SIGNIN);
        // The start time comes from TimeSource and is taken when the attempt begins, before the
        // listeners are told.
        manager.mLoginTime = com.torvatro.core.ds.TimeSource.getNowTime().getTime();
        manager.mSignInDiagnosticLogger.onServerSignInStart();
        // One shared notifier, created on first use and reused for later sign-ins.
        if (SignInStartedNotification.instance == null) {
            SignInStartedNotification.instance = new SignInStartedNotification();
        }
        // Listeners hear of the start before the certificate step, so they are told even when that
        // step fails straight after.
        manager.notifySignInListeners(SignInStartedNotification.instance);
        // The service context is opened with the sign-in request (user name and password, or the
        // domain token for a SAML account); onContextSetupSuccess or onContextSetupFailure follow.
        if (!manager.setMmaContextSslCert(CertificateAliases.MMA_CONTEXT)) {
            manager.handleLoginFailure(SignInResponseCode.GENERAL_ERROR, "Login Failed", "the service context certificate could not be set", false, false, SignInCustomerServiceCode.SET_SSL_CERTIFICATE_FAILURE);
            // Returns right after the failure, so no context is created and no context listener is
            // added.
            return null;
        }
        MrpcServiceManager.getInstance().createDefaultMmaContext(manager, manager.getDefaultConfigXml(), manager.getSignInServerRequest(),
                manager.getMiddlemindAuthenticationVersion(), null, null, null);
        manager.addContextListener();
        manager.mLastSamlContextServiceInfo = null;
        manager.mSignInDiagnosticLogger.trackQuery(SignInTrackEvent.SIGN_IN_CONTEXT);
        return null;
    }
}
