package com.torvatro.uimodels.common;

import java.net.InetAddress;

/**
 * MindRpc configurations of service environments, as the XML the MindRpc config readers take
 * (com.torvatro.core.trio.mindrpc.MindRpcXmlConfig): host, port, protocol and the mind and schema
 * versions. Also the settings that point the app at a service: the system properties mind.host
 * (default: this machine's loopback name) and mind.port (default DEFAULT_PORT).
 */
public final class MindConfigs {

    public static final int DEFAULT_PORT = 1413;
    public static final String DEFAULT_PROTOCOL = "json";
    public static final int DEFAULT_MIND_VERSION = 21;
    public static final int DEFAULT_SERVICE_VERSION = 21;

    private MindConfigs() {
    }

    public static String getSettingsHost() {
        String host = System.getProperty("mind.host");
        return host != null && !host.isEmpty() ? host : InetAddress.getLoopbackAddress().getHostName();
    }

    public static int getSettingsPort() {
        String port = System.getProperty("mind.port");
        if (port != null) {
            try {
                return Integer.parseInt(port.trim());
            } catch (NumberFormatException ignored) {
                // falls back to the default port
            }
        }
        return DEFAULT_PORT;
    }

    /** The MindRpc configuration XML of a service at host:port. */
    public static String getMindConfig(String host, int port) {
        return "<MindRpcConfig>"
                + "<Host>" + escape(host) + "</Host>"
                + "<Port>" + port + "</Port>"
                + "<Protocol>" + DEFAULT_PROTOCOL + "</Protocol>"
                + "<MindVersion>" + DEFAULT_MIND_VERSION + "</MindVersion>"
                + "<ServiceVersion>" + DEFAULT_SERVICE_VERSION + "</ServiceVersion>"
                + "</MindRpcConfig>";
    }

    private static String escape(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
