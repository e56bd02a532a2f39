package com.torvatro.uimodels.model.setup;

import com.torvatro.uimodels.model.Device2;
import haxe.lang.Function;

/**
 * Signs in to a device once its features were checked: gets its certificate first when needed, on
 * the core thread.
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
        manager.obtainDeviceCertOrSignInFor(this.device);
        return null;
    }
}
