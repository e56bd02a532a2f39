package com.torvatro.shared.common;

import haxe.lang.Function;

/**
 * A network change listener that forwards to functions (no arguments) set by its owner:
 * networkChangedFunc on a network change, lostInternetConnectionFunc when the internet is lost.
 * An unset function is skipped.
 */
public class NetworkStateMonitor implements NetworkStateListener {

    public Function networkChangedFunc;
    public Function lostInternetConnectionFunc;

    public NetworkStateMonitor() {
    }

    @Override
    public void onNetworkChanged() {
        if (this.networkChangedFunc != null) {
            this.networkChangedFunc.__hx_invoke0_o();
        }
    }

    @Override
    public void onLostInternetConnection() {
        if (this.lostInternetConnectionFunc != null) {
            this.lostInternetConnectionFunc.__hx_invoke0_o();
        }
    }
}
