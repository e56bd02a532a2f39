package com.torvatro.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.os.SystemClock;

import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.shared.util.NetworkChangeListener;
import com.torvatro.uimodels.net.NetworkConnectionManager;

import java.net.Inet4Address;
import java.util.concurrent.CopyOnWriteArrayList;

import haxe.lang.Function;
import haxe.lang.HxObject;

import unnamed.NetworkMonitor;

/**
 * The core's network connection manager on Android: connectivity from the network monitor,
 * the LAN address from the active link, and the network-change signal delivered to the
 * registered NetworkChangeListeners on the core thread. The network counts as stable once it has
 * not changed for STABLE_AFTER_MS.
 */
public class AndroidNetworkConnectionManager extends HxObject implements NetworkConnectionManager, NetworkMonitor.Listener {

    static final long STABLE_AFTER_MS = 5000;

    private final Context context;
    private final AndroidNetworkMonitor monitor;
    private final CopyOnWriteArrayList<NetworkChangeListener> listeners = new CopyOnWriteArrayList<>();
    private volatile long lastChangeMs = SystemClock.elapsedRealtime() - STABLE_AFTER_MS;
    private volatile Object connection;
    private volatile int connectionType = -1;

    public AndroidNetworkConnectionManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.monitor = AndroidNetworkMonitor.getInstance(this.context);
        this.monitor.addListener(this);
    }

    @Override
    public boolean checkConnection() {
        return monitor.isConnected();
    }

    /** The device's IPv4 address on the active network, "" when there is none. */
    @Override
    public String getLanIpAddress() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        LinkProperties props = network == null ? null : cm.getLinkProperties(network);
        if (props != null) {
            for (LinkAddress address : props.getLinkAddresses()) {
                if (address.getAddress() instanceof Inet4Address && !address.getAddress().isLoopbackAddress()) {
                    return address.getAddress().getHostAddress();
                }
            }
        }
        return "";
    }

    /** The last network change was not acted on: the listeners are told about it again. */
    @Override
    public void markNetworkChangedSignalUnprocessed() {
        signal(false);
    }

    /** The connection the service layer uses now, and its type (-1 for none). */
    @Override
    public void setNetworkConnection(Object networkConnection, int type) {
        this.connection = networkConnection;
        this.connectionType = type;
    }

    public Object getNetworkConnection() {
        return connection;
    }

    public int getNetworkConnectionType() {
        return connectionType;
    }

    @Override
    public boolean isNetworkStable() {
        return checkConnection() && SystemClock.elapsedRealtime() - lastChangeMs >= STABLE_AFTER_MS;
    }

    @Override
    public void addNetworkChangeListener(Object listener) {
        if (listener instanceof NetworkChangeListener) {
            listeners.addIfAbsent((NetworkChangeListener) listener);
        }
    }

    @Override
    public void removeNetworkChangeListener(Object listener) {
        listeners.remove(listener);
    }

    @Override
    public void onNetworkChanged(NetworkMonitor m) {
        lastChangeMs = SystemClock.elapsedRealtime();
        signal(!m.isConnected());
    }

    private void signal(final boolean lost) {
        CoreThreadDispatcher.transferToCoreThread(new Function(0, 0) {
            @Override
            public Object __hx_invoke0_o() {
                for (NetworkChangeListener l : listeners) {
                    if (lost) {
                        l.onLostInternetConnection();
                    }
                    l.onNetworkChanged();
                }
                return null;
            }
        });
    }
}
