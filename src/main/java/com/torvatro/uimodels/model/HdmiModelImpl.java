package com.torvatro.uimodels.model;

/**
 * Holds the HDMI connection state the platform last reported.
 */
public class HdmiModelImpl implements HdmiModel {

    private volatile boolean connected;

    @Override
    public boolean isHdmiConnected() {
        return connected;
    }

    @Override
    public void setHdmiConnected(boolean connected) {
        this.connected = connected;
    }
}
