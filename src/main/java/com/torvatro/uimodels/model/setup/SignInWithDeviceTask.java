package com.torvatro.uimodels.model.setup;

import com.torvatro.shared.util.CertificateAliases;
import com.torvatro.uimodels.common.DeviceState;
import com.torvatro.uimodels.common.MindConfigs;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.common.SignInTrackEvent;
import com.torvatro.uimodels.model.Device;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.ServiceInfo;
import com.torvatro.uimodels.net.MrpcServiceManager;
import haxe.lang.Function;

/**
 * Signs in to a device the user chose, on the core thread: it becomes the manager's device and a
 * service context is opened at the device's service location with the device sign-in request.
 * In COLLECT_INFO the context's setup success starts the device's feature search (see
 * DefaultSignInManager.onContextSetupSuccess); DeviceSignInTask does the same in SIGNIN, whose
 * success completes the device sign-in.
 */
public class SignInWithDeviceTask extends Function {

    public final Device device;
    public final DefaultSignInManager manager;

    public SignInWithDeviceTask(Device device, DefaultSignInManager manager) {
        super(0, 0);
        this.device = device;
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        DefaultSignInManager manager = this.manager;
        manager.updateDevice(this.device);
        manager.mLastSignInAsLocal = this.device.isLocalMode();
        manager.mSignInState = SignInState.DEVICE(DeviceState.COLLECT_INFO);
        openDeviceContext(manager, (Device2) this.device);
        return null;
    }

    /** Opens the service context of a device with the device sign-in request. */
    static void openDeviceContext(DefaultSignInManager manager, Device2 device) {
        CertificateAliases cert = manager.shouldUseDeviceCert(device)
                ? CertificateAliases.deviceCert(device.getBodyId()) : CertificateAliases.MMA_CONTEXT;
        if (!manager.setMmaContextSslCert(cert)) {
            return;
        }
        ServiceInfo service = device.getServiceInfo() != null ? device.getServiceInfo() : manager.getDefaultServiceInfo();
        MrpcServiceManager.getInstance().createDefaultMmaContext(manager, MindConfigs.getMindConfig(service.getServer(), service.getPort()),
                manager.getSignInWithDeviceRequest(), manager.getMiddlemindAuthenticationVersion(), null, null, null);
        manager.addContextListener();
        manager.mSignInDiagnosticLogger.trackQuery(SignInTrackEvent.SIGN_IN_CONTEXT);
    }
}
