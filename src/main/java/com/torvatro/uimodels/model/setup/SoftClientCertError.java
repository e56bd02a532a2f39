/*
 * Passes a failed soft client certificate request for one device to the sign-in manager it was
 * built with. Each constructor sets one manager field and leaves the other null. The default
 * manager gets only the device's body id, while the managed streamer manager gets a message built
 * from that body id.
 */
package com.torvatro.uimodels.model.setup;

import com.torvatro.uimodels.model.Device2;
import haxe.lang.Function;

/**
 * Signal listener: the soft client certificate request for the device failed.
 */
public class SoftClientCertError extends Function {

    public final Device2 device;
    public final DefaultSignInManager defaultSignInManager;
    public final ManagedStreamerSignInManager managedStreamerSignInManager;

    public SoftClientCertError(Device2 device, DefaultSignInManager manager) {
        super(0, 0);
        this.device = device;
        this.defaultSignInManager = manager;
        this.managedStreamerSignInManager = null;
    }

    public SoftClientCertError(Device2 device, ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.device = device;
        this.defaultSignInManager = null;
        this.managedStreamerSignInManager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        // The default manager is checked first, so exactly one handler runs. If neither field is
        // set, nothing happens.
        if (this.defaultSignInManager != null) {
            DefaultSignInManager manager = this.defaultSignInManager;
            manager.onSoftClientCertGetError(this.device.getBodyId());
        } else if (this.managedStreamerSignInManager != null) {
            ManagedStreamerSignInManager manager = this.managedStreamerSignInManager;
            manager.onSoftClientCertGetError("softClientCertGet failed for " + this.device.getBodyId());
        }
        return null;
    }
}
