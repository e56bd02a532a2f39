package com.torvatro.uimodels.model.setup;

import com.torvatro.shared.util.CertificateAliases;
import com.torvatro.uimodels.common.MindConfigs;
import com.torvatro.uimodels.common.SignInTrackEvent;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.ServiceInfo;
import com.torvatro.uimodels.net.MrpcServiceManager;
import haxe.lang.Function;

/**
 * Signs in to a device once its features were checked and its certificate is at hand
 * (obtainDeviceCertOrSignInFor led here), on the core thread: the device's service context is
 * opened with the device sign-in request; onContextSetupSuccess or onContextSetupFailure follow.
 */
public class DeviceSignInAfterMultiFeatureCheckTask extends Function {

    public final Device2 device;
    public final ManagedStreamerSignInManager manager;

    public DeviceSignInAfterMultiFeatureCheckTask(Device2 device, ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.device = device;
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        ManagedStreamerSignInManager manager = this.manager;
        CertificateAliases cert = manager.shouldUseDeviceCert(this.device)
                ? CertificateAliases.forBodyId(this.device.getBodyId()) : CertificateAliases.MMA_CONTEXT;
        if (!manager.setMmaContextSslCert(cert)) {
            return null;
        }
        ServiceInfo service = this.device.getServiceInfo() != null ? this.device.getServiceInfo() : manager.getDefaultServiceInfo();
        MrpcServiceManager.getInstance().createDefaultMmaContext(manager, MindConfigs.getMindConfig(service.getServer(), service.getPort()),
                manager.getSignInWithDeviceRequest(), manager.getMiddlemindAuthenticationVersion(), null, null, null);
        manager.addContextListener();
        manager.mSignInDiagnosticLogger.trackQuery(SignInTrackEvent.SIGN_IN_CONTEXT);
        return null;
    }
}
