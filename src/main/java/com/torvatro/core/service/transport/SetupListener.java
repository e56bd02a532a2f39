package com.torvatro.core.service.transport;

import haxe.lang.IHxObject;

/**
 * Told once whether a new context finished its setup (connected and authenticated) or failed.
 * A failure comes as a ContextSetupError; listeners that only want the error kind override the
 * ServiceContextError variant, which the default forwards to.
 */
public interface SetupListener extends IHxObject, Transport
{
	public void onContextSetupSuccess();

	default void onContextSetupFailure(ContextSetupError errorInfo)
	{
		onContextSetupFailure(errorInfo == null ? ServiceContextError.SETUP_FAILURE : errorInfo.error);
	}

	default void onContextSetupFailure(ServiceContextError error)
	{
	}
}
