package com.torvatro.uimodels.model.setup;

import com.torvatro.uimodels.common.DeviceState;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.model.Device;
import com.torvatro.uimodels.model.Device2;
import haxe.lang.Function;

/**
 * Signs in to a device on the core thread: it becomes the manager's device, and the sign-in gets
 * its certificate first when needed.
 */
public class DeviceSignInTask extends Function {

    public final Device device;
    public final DefaultSignInManager defaultSignInManager;
    public final ManagedStreamerSignInManager managedStreamerSignInManager;

    public DeviceSignInTask(Device device, DefaultSignInManager manager) {
        super(0, 0);
        this.device = device;
        this.defaultSignInManager = manager;
        this.managedStreamerSignInManager = null;
    }

    public DeviceSignInTask(Device device, ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.device = device;
        this.defaultSignInManager = null;
        this.managedStreamerSignInManager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        if (this.defaultSignInManager != null) {
            DefaultSignInManager manager = this.defaultSignInManager;
            manager.updateDevice(this.device);
            manager.mLastSignInAsLocal = this.device.isLocalMode();
            manager.mSignInState = SignInState.DEVICE(DeviceState.SIGNIN);
            // The feature check and the certificate are done (obtainDeviceCertOrSignInFor led
            // here): the device's context with the sign-in request completes the sign-in.
            SignInWithDeviceTask.openDeviceContext(manager, (Device2) this.device);
        } else if (this.managedStreamerSignInManager != null) {
            ManagedStreamerSignInManager manager = this.managedStreamerSignInManager;
            manager.updateDevice(this.device);
            manager.mLastSignInAsLocal = this.device.isLocalMode();
            manager.mSignInState = SignInState.DEVICE(DeviceState.SIGNIN);
            manager.obtainDeviceCertOrSignInFor((Device2) this.device);
        }
        return null;
    }
}
