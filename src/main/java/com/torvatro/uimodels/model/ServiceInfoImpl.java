/*
 * Keeps a service's host and port fixed after construction, compares them, and prints them as
 * host:port, so server "abc" with port 443 prints "abc:443".
 */
package com.torvatro.uimodels.model;

/**
 * A service location: server host and port.
 */
public class ServiceInfoImpl implements ServiceInfo {

    private final String mServer;
    private final int mPort;

    public ServiceInfoImpl(String server, int port) {
        this.mServer = server;
        this.mPort = port;
    }

    @Override
    public String getServer() {
        return this.mServer;
    }

    @Override
    public int getPort() {
        return this.mPort;
    }

    @Override
    public boolean isEqual(ServiceInfo other) {
        // Ports must match and hosts match ignoring case ("ABC" equals "abc"); a null other never
        // matches, and a null own host matches only a null other host.
        return other != null && this.mPort == other.getPort()
                && (this.mServer == null ? other.getServer() == null : this.mServer.equalsIgnoreCase(other.getServer()));
    }

    @Override
    public String toString() {
        return this.mServer + ":" + this.mPort;
    }
}
