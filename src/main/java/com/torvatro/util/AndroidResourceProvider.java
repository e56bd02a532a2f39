package com.torvatro.util;

import android.content.Context;

import com.torvatro.net.AndroidNetworkMonitor;

import unnamed.ConnectivityShim;
import unnamed.NetworkMonitor;
import unnamed.PlatformShimLoader;

/**
 * The Android services the core uses ("shims"): the network monitor and the connectivity facts,
 * both backed by the same ConnectivityManager view.
 */
public class AndroidResourceProvider implements PlatformShimLoader {

    private final Context context;

    public AndroidResourceProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public NetworkMonitor getNetworkMonitor() {
        return AndroidNetworkMonitor.getInstance(context);
    }

    @Override
    public ConnectivityShim getConnectivityShim() {
        return AndroidNetworkMonitor.getInstance(context);
    }
}
