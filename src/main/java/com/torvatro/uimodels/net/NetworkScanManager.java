package com.torvatro.uimodels.net;

/**
 * The device scanner the core owns (its field type); the core hands it out as
 * NetworkScanManagerInternal.
 */
public interface NetworkScanManager extends NetworkScanManagerInternal
{
}
