package com.torvatro.uimodels.net;

import haxe.lang.IHxObject;

/**
 * The app's network connection manager as models get it (see NetworkConnectionManager for what
 * the platform one offers).
 */
public interface NetworkConnectionManager2 extends IHxObject
{
	/** True when the device has a usable network connection. */
	public boolean checkConnection();
}
