/*
 * Zero-argument task that, when invoked, marks the DefaultSignInManager as signing in to a device
 * and then starts the device sign-in for the device captured at construction.
 */
package com.torvatro.uimodels.model.setup;

import com.torvatro.uimodels.common.DeviceState;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.model.Device2;
import haxe.lang.Function;

/**
 * Signs in again to the current device, on the core thread.
 */
public class ResignInWithDeviceTask extends Function {

    public final Device2 device;
    public final DefaultSignInManager manager;

    public ResignInWithDeviceTask(Device2 device, DefaultSignInManager manager) {
        super(0, 0);
        this.device = device;
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        DefaultSignInManager manager = this.manager;
        // The state is set before the sign-in call, so doSignInWithDevice already runs in the
        // device sign-in state.
        manager.mSignInState = SignInState.DEVICE(DeviceState.SIGNIN);
        manager.doSignInWithDevice(this.device);
        return null;
    }
}
