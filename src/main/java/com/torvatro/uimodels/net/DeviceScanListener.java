package com.torvatro.uimodels.net;

/**
 * Told how a local device scan went (the video player implements it to rescan when the user is
 * away from home).
 */
public interface DeviceScanListener
{
	default void onDeviceScanStarted()
	{
	}

	/** foundLocalDevice: whether a box on the local network answered. */
	default void onDeviceScanComplete(boolean foundLocalDevice)
	{
	}
}
