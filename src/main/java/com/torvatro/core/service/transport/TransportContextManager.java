package com.torvatro.core.service.transport;

/**
 * The context manager under the name the sign-in code uses (same shared state).
 */
public class TransportContextManager extends ContextManager
{
	private static TransportContextManager gInstance;

	public static synchronized TransportContextManager getInternal()
	{
		if (gInstance == null)
			gInstance = new TransportContextManager();
		return gInstance;
	}
}
