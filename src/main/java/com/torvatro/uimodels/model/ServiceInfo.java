package com.torvatro.uimodels.model;

/**
 * Where a service (MindRpc) is reached: its server host and port.
 */
public interface ServiceInfo {

    String getServer();

    int getPort();

    /** Same server and port. */
    boolean isEqual(ServiceInfo other);
}
