/*
 * A zero-argument callback, run once the gatekeeper permits connecting, that starts the waiting
 * sign-in. For the default manager this is the SAML sign-in with the stored reconnect flag. For a
 * managed streamer it is the next sign-in attempt. Each constructor sets one manager field and
 * leaves the other null.
 */
package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * The gatekeeper permits connecting: the waiting sign-in starts (the SAML sign-in, or the next
 * sign-in attempt of a managed streamer).
 */
public class GatekeeperPermittedHandler extends Function {

    public final boolean forceReconnectEveryTime;
    public final DefaultSignInManager defaultSignInManager;
    public final ManagedStreamerSignInManager managedStreamerSignInManager;

    public GatekeeperPermittedHandler(boolean forceReconnectEveryTime, DefaultSignInManager manager) {
        super(0, 0);
        this.forceReconnectEveryTime = forceReconnectEveryTime;
        this.defaultSignInManager = manager;
        this.managedStreamerSignInManager = null;
    }

    public GatekeeperPermittedHandler(ManagedStreamerSignInManager manager) {
        super(0, 0);
        // forceReconnectEveryTime is fixed at false for the managed-streamer form; that branch
        // never reads it.
        this.forceReconnectEveryTime = false;
        this.defaultSignInManager = null;
        this.managedStreamerSignInManager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        // The branch comes from which manager field is non-null; if both are null, nothing runs.
        if (this.defaultSignInManager != null) {
            DefaultSignInManager manager = this.defaultSignInManager;
            manager.doStartSamlSignIn(this.forceReconnectEveryTime);
        } else if (this.managedStreamerSignInManager != null) {
            ManagedStreamerSignInManager manager = this.managedStreamerSignInManager;
            manager.doStartNextSignInAttempt();
        }
        return null;
    }
}
