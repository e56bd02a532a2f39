package com.torvatro.core.service.transport;

import haxe.lang.HxObject;
import haxe.root.Array;

/**
 * Hands out service contexts: getContext asks the delegate registered (in ServiceTransport) for
 * the params' class; get_currentContext gives the current MindRpc context. Keeps the listeners
 * told when the current context changes. The state is shared by ServiceContextManager and
 * TransportContextManager, the other names the code uses for it.
 */
public class ContextManager extends HxObject
{
	private static ContextManager gInstance;
	private static final Array<ContextChangeListener> gListeners = new Array<ContextChangeListener>(new ContextChangeListener[]{});

	protected ContextManager()
	{
	}

	public static synchronized ContextManager getInternal()
	{
		if (gInstance == null)
			gInstance = new ContextManager();
		return gInstance;
	}

	public ServiceContext getContext(ContextParams params)
	{
		ContextManagerDelegate delegate = ServiceTransport.getInternal().getDelegate(params);
		return delegate == null ? null : delegate.getContext(params);
	}

	public ServiceContext get_currentContext()
	{
		// The MindRpc delegate keeps its current context in the public field mCurrentContext.
		ContextManagerDelegate delegate = ServiceTransport.getInternal().getDefaultDelegate();
		if (delegate == null)
			return null;
		try
		{
			Object current = delegate.getClass().getField("mCurrentContext").get(delegate);
			return current instanceof ServiceContext ? (ServiceContext) current : null;
		}
		catch (ReflectiveOperationException e)
		{
			return null;
		}
	}

	public Array<ContextChangeListener> getListeners()
	{
		return gListeners;
	}

	public void addListener(ContextChangeListener listener)
	{
		if (gListeners.indexOf(listener, null) < 0)
			gListeners.push(listener);
	}

	public void removeListener(ContextChangeListener listener)
	{
		gListeners.remove(listener);
	}
}
