package com.torvatro.core.service.transport;

import haxe.lang.IHxObject;

/**
 * Hears about a service context's connection after setup: an error (e.g. the connection was
 * lost) and, optionally, that it is connected again.
 */
public interface ServiceContextListener extends IHxObject
{
	public void onContextError(ServiceContextError error);

	default void onContextConnected()
	{
	}
}
