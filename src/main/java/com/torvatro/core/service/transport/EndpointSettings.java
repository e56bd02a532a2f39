package com.torvatro.core.service.transport;

import haxe.lang.IHxObject;

/**
 * Where a service lives: host name and port (taken from the app's settings, never fixed).
 */
public interface EndpointSettings extends IHxObject
{
	public String get_host();
	public int get_port();
}
