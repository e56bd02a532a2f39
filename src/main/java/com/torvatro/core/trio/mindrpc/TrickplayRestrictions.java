package com.torvatro.core.trio.mindrpc;

import haxe.lang.HxObject;

/**
 * Holds the app's query handler registry (set once the core knows whether there is a local box),
 * which MindRpc contexts consult before sending a request to the service.
 */
public class TrickplayRestrictions extends HxObject
{
	private static QueryHandlerRegistry gRegistry;

	public static void setRegistry(QueryHandlerRegistry registry)
	{
		gRegistry = registry;
	}

	public static QueryHandlerRegistry getRegistry()
	{
		return gRegistry;
	}
}
