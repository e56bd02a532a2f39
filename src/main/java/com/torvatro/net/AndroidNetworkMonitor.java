/*
 * Reports the device's connectivity by asking ConnectivityManager about the active network each
 * time. One shared instance per process is created on the first getInstance call. The only cached
 * value is the three-way summary string from describe. refresh recomputes it, swaps it in under
 * the instance lock, and calls each listener with this monitor only when the string differs from
 * the cached one.
 */
package com.torvatro.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.torvatro.android.utils.TivoLogger;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ConnectivityShim;
import unnamed.NetworkMonitor;

/**
 * The device's connection state read from ConnectivityManager. The state is re-read on every
 * question; refresh() (called by NetworkStatusReceiver on a connectivity broadcast) tells the
 * listeners when it changed.
 */
public final class AndroidNetworkMonitor implements NetworkMonitor, ConnectivityShim {

    private static final String TAG = "AndroidNetworkMonitor";

    @SuppressLint("StaticFieldLeak")
    private static AndroidNetworkMonitor instance;

    private final Context context;
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Summary from describe, read and written under the instance lock. It is seeded at
     * construction, so the first refresh reports a change only if the state moved since then.
     */
    private String lastState;

    private AndroidNetworkMonitor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.lastState = describe();
    }

    /**
     * Synchronized so two first callers cannot build two monitors. The context argument is used
     * only by the call that creates the instance; later calls get the existing one.
     */
    public static synchronized AndroidNetworkMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new AndroidNetworkMonitor(context);
        }
        return instance;
    }

    /**
     * Null when the connectivity service is missing or there is no active network, and every query
     * below then answers false.
     */
    private NetworkCapabilities capabilities() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        Network network = cm.getActiveNetwork();
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    @Override
    public boolean isConnected() {
        NetworkCapabilities caps = capabilities();
        // An active network counts as connected only if it has the internet capability.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    @Override
    public boolean isCellular() {
        NetworkCapabilities caps = capabilities();
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    @Override
    public boolean isWifi() {
        NetworkCapabilities caps = capabilities();
        // Ethernet is reported as Wifi too.
        return caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
    }

    @Override
    public boolean isCellularConnection() {
        return isCellular();
    }

    @Override
    public boolean isNetworkAvailable() {
        return isConnected();
    }

    @Override
    public void addListener(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Connected but not cellular maps to Wifi, so an active ethernet link also reads as "Wifi";
     * with no active network the result is "No Connection".
     */
    private String describe() {
        if (!isConnected()) {
            return "No Connection";
        }
        return isCellular() ? "Cellular" : "Wifi";
    }

    /** Re-reads the state and tells the listeners if it changed. */
    public void refresh() {
        String state = describe();
        boolean changed;
        // Only the compare and swap are locked; listeners are called after the lock is released,
        // so their code runs without holding this monitor.
        synchronized (this) {
            changed = !state.equals(lastState);
            lastState = state;
        }
        if (changed) {
            TivoLogger.info(TAG, "network is now: " + state);
            // Iteration works on a snapshot of the copy-on-write list, so listeners added or
            // removed during the loop do not disturb it.
            for (Listener l : listeners) {
                l.onNetworkChanged(this);
            }
        }
    }

    /** "Cellular", "Wifi" or "No Connection". */
    public synchronized String getState() {
        return lastState;
    }
}
