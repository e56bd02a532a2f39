package com.torvatro.uimodels.net;

import haxe.lang.IHxObject;

/**
 * The device scanner as the core hands it out: scans the local network for the user's boxes.
 */
public interface NetworkScanManagerInternal extends IHxObject
{
	public void startDeviceScan(DeviceScanListener listener, boolean force);
	public void stopProbe();
	public boolean isScanning();
}
