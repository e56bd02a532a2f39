package com.torvatro.uimodels.model.setup;

import com.torvatro.uimodels.model.Device;
import haxe.lang.Function;

/**
 * Signs in to a device the user chose, on the core thread.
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
        manager.mSignInDiagnosticLogger.onDeviceSwitch();
        manager.doSignInWithDevice(this.device);
        return null;
    }
}
