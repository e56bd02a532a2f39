package com.torvatro.uimodels.model.setup;

/**
 * A service environment ("mind") the app can sign in to: its id, the host and MindRpc port of
 * its service login, its MindRpc configuration (XML, see MindConfigs) and whether the SAML
 * identity provider's certificate errors are ignored there (test environments).
 */
public class RemoteMind {

    private final String mId;
    private final String mHost;
    private final int mPort;
    private final String mConfig;
    private final boolean mIgnoreSamlSslCertError;

    public RemoteMind(String id, String host, int port, String config) {
        this(id, host, port, config, false);
    }

    public RemoteMind(String id, String host, int port, String config, boolean ignoreSamlSslCertError) {
        this.mId = id;
        this.mHost = host;
        this.mPort = port;
        this.mConfig = config;
        this.mIgnoreSamlSslCertError = ignoreSamlSslCertError;
    }

    public String getId() {
        return this.mId;
    }

    public String getHost() {
        return this.mHost;
    }

    public int getPort() {
        return this.mPort;
    }

    public String getConfig() {
        return this.mConfig;
    }

    public boolean isIgnoreSamlSslCertError() {
        return this.mIgnoreSamlSslCertError;
    }

    @Override
    public String toString() {
        return "RemoteMind{" + this.mId + " " + this.mHost + ":" + this.mPort + "}";
    }
}
