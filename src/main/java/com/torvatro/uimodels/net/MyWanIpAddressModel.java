package com.torvatro.uimodels.net;

import com.torvatro.uimodels.model.ModelListener;

import haxe.lang.IHxObject;

/**
 * The device's public (WAN) IP address as the cloud service sees it.
 */
public interface MyWanIpAddressModel extends IHxObject
{
	public void addListener(ModelListener listener);
	public void removeListener(ModelListener listener);
	public void start();
	public boolean hasMyWanIpAddress();
	public String getMyWanIpAddress();
}
