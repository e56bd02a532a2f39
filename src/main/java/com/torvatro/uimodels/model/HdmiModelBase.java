package com.torvatro.uimodels.model;

/**
 * Whether the device's video goes out over HDMI, as the players ask it.
 */
public interface HdmiModelBase {

    boolean isHdmiConnected();
}
