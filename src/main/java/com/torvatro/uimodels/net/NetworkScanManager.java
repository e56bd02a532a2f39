package com.torvatro.uimodels.net;

import haxe.lang.IHxObject;

/**
 * Scans the local network for the user's boxes.
 */
public interface NetworkScanManager extends IHxObject
{
	public void startDeviceScan(SessionErrors listener, boolean force);
	public void stopProbe();
	public boolean isScanning();
}
