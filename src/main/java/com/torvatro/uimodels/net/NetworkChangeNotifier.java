package com.torvatro.uimodels.net;

import haxe.lang.IHxObject;

/**
 * Tells listeners when the device's network connection changes.
 */
public interface NetworkChangeNotifier extends IHxObject
{
	public void addNetworkChangeListener(Object listener);
	public void removeNetworkChangeListener(Object listener);
}
