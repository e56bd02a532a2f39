package com.torvatro.uimodels.net;

/**
 * The device scanner as the core hands it out.
 */
public interface NetworkScanManagerInternal extends NetworkScanManager
{
}
