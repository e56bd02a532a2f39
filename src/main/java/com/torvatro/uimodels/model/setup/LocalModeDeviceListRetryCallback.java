package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Asks the device manager again for the account's devices after a local-mode failure (timer
 * callback).
 */
public class LocalModeDeviceListRetryCallback extends Function {

    public final DefaultSignInManager manager;

    public LocalModeDeviceListRetryCallback(DefaultSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        DefaultSignInManager manager = this.manager;
        manager.mLocalModeRetriveDeviceListRetryTimer = null;
        manager.mLocalModeRetriveDeviceListRetries++;
        if (manager.mBodyAuthResponse != null) {
            manager.createUserAccountDevices(manager.mBodyAuthResponse);
        }
        return null;
    }
}
