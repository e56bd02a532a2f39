package com.torvatro.uimodels.model;

/**
 * The HDMI state as the platform reports it.
 */
public interface HdmiModel extends HdmiModelBase {

    void setHdmiConnected(boolean connected);
}
