/*
 * Tells the sign-in manager it was built with that the soft client certificate for one device
 * arrived. Each constructor fills one manager field and nulls the other. Both managers receive the
 * device itself rather than its body id.
 */
package com.torvatro.uimodels.model.setup;

import com.torvatro.uimodels.model.Device2;
import haxe.lang.Function;

/**
 * Signal listener: the soft client certificate for the device arrived.
 */
public class SoftClientCertResponse extends Function {

    public final Device2 device;
    public final DefaultSignInManager defaultSignInManager;
    public final ManagedStreamerSignInManager managedStreamerSignInManager;

    public SoftClientCertResponse(Device2 device, DefaultSignInManager manager) {
        super(0, 0);
        this.device = device;
        this.defaultSignInManager = manager;
        this.managedStreamerSignInManager = null;
    }

    public SoftClientCertResponse(Device2 device, ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.device = device;
        this.defaultSignInManager = null;
        this.managedStreamerSignInManager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        // Only the non-null manager is called. If neither field is set, the invocation does
        // nothing and returns null.
        if (this.defaultSignInManager != null) {
            DefaultSignInManager manager = this.defaultSignInManager;
            manager.onSoftClientCertGetResponse(this.device);
        } else if (this.managedStreamerSignInManager != null) {
            ManagedStreamerSignInManager manager = this.managedStreamerSignInManager;
            manager.onSoftClientCertGetResponse(this.device);
        }
        return null;
    }
}
