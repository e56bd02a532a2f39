package com.torvatro.core.service.transport;

/**
 * The context manager under the name the suspend/resume code uses (same shared state).
 */
public class ServiceContextManager extends ContextManager
{
	private static ServiceContextManager gInstance;

	public static synchronized ServiceContextManager getInternal()
	{
		if (gInstance == null)
			gInstance = new ServiceContextManager();
		return gInstance;
	}
}
