/*
 * A zero-argument callback that runs the device sign-in again for the managed streamer's current
 * device.
 */
package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Signs in to the current device again, on the core thread.
 */
public class DeviceSignInRetryTask extends Function {

    public final ManagedStreamerSignInManager manager;

    public DeviceSignInRetryTask(ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        ManagedStreamerSignInManager manager = this.manager;
        // With no current device the task does nothing. The retry needs a device stored by an
        // earlier sign-in.
        if (manager.mDevice != null) {
            manager.doSignInWithDevice(manager.mDevice);
        }
        return null;
    }
}
