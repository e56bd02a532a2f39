package com.torvatro.core.service.transport;

import haxe.lang.HxObject;
import haxe.root.Array;

/**
 * Common context parameters: the setup listeners to tell and the configuration to use.
 */
public class TransportParams extends HxObject implements ContextParams
{
	public Array<SetupListener> setupListeners;
	public ServiceContextConfig config;

	@SuppressWarnings("unchecked")
	public TransportParams(Array setupListeners, ServiceContextConfig config)
	{
		this.setupListeners = setupListeners == null ? new Array<SetupListener>(new SetupListener[]{}) : (Array<SetupListener>) setupListeners;
		this.config = config;
	}
}
