package com.torvatro.core.service.transport;

import haxe.lang.HxObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The registry of context manager delegates: one per kind of ContextParams (MindRpc, cloud
 * core). ContextManager asks it which delegate serves a given params object.
 */
public class ServiceTransport extends HxObject
{
	private static ServiceTransport gInstance;
	private final Map<Class<?>, ContextManagerDelegate> mDelegates = new LinkedHashMap<>();

	public static synchronized ServiceTransport getInternal()
	{
		if (gInstance == null)
			gInstance = new ServiceTransport();
		return gInstance;
	}

	public void registerDelegate(Class<?> paramsClass, ContextManagerDelegate delegate)
	{
		mDelegates.put(paramsClass, delegate);
	}

	public void unregisterDelegate(Class<?> paramsClass)
	{
		mDelegates.remove(paramsClass);
	}

	/** The delegate registered for the params' class or the nearest superclass of it. */
	public ContextManagerDelegate getDelegate(ContextParams params)
	{
		if (params == null)
			return mDelegates.isEmpty() ? null : mDelegates.values().iterator().next();
		for (Class<?> c = params.getClass(); c != null; c = c.getSuperclass())
		{
			ContextManagerDelegate d = mDelegates.get(c);
			if (d != null)
				return d;
		}
		return null;
	}

	/** The delegate registered for exactly that params class, or null. */
	public ContextManagerDelegate getDelegateFor(Class<?> paramsClass)
	{
		return mDelegates.get(paramsClass);
	}

	/** The first registered delegate (the MindRpc one in this app). */
	public ContextManagerDelegate getDefaultDelegate()
	{
		return mDelegates.isEmpty() ? null : mDelegates.values().iterator().next();
	}
}
