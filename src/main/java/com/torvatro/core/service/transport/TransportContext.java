package com.torvatro.core.service.transport;

import haxe.lang.IHxObject;

/**
 * A context as sign-in code sees it: its configuration, and listeners that hear about its
 * connection state.
 */
public interface TransportContext extends IHxObject
{
	public ServiceContextConfig get_config();
	public void addListener(ServiceContextListener listener);

	/** Adds any object that is a ServiceContextListener; other objects are ignored. */
	default void addListener(Object listener)
	{
		if (listener instanceof ServiceContextListener)
			addListener((ServiceContextListener) listener);
	}
}
