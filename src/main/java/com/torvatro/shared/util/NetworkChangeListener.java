package com.torvatro.shared.util;

/**
 * Told by the network connection manager when the network changes and when the connection to
 * the internet is lost.
 */
public interface NetworkChangeListener {

    void onNetworkChanged();

    void onLostInternetConnection();
}
