/*
 * A zero-argument callback that fails the managed-streamer sign-in with DEVICE_ERROR when the
 * device context refuses its certificate.
 */
package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * The device context refused the certificate: the sign-in fails, on the core thread.
 */
public class DeviceCertificateErrorTask extends Function {

    public final ManagedStreamerSignInManager manager;

    public DeviceCertificateErrorTask(ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        ManagedStreamerSignInManager manager = this.manager;
        // The boolean argument is false here, where DeviceCredentialsFailedTask passes true in the
        // same position.
        manager.handleLoginFailure(SignInResponseCode.DEVICE_ERROR, SignInCustomerServiceCode.DEVICE_SIGN_IN_DEVICE_CERT_FAILURE, "Login Failed", "device certificate error", false, null);
        return null;
    }
}
