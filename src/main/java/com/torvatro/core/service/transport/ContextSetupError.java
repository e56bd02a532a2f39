package com.torvatro.core.service.transport;

import haxe.lang.HxObject;

/**
 * Why a context's setup failed: the error kind and a text for logs.
 */
public class ContextSetupError extends HxObject
{
	public ServiceContextError error;
	public String message;

	public ContextSetupError(ServiceContextError error, String message)
	{
		this.error = error;
		this.message = message;
	}

	@Override
	public String toString()
	{
		return "ContextSetupError(" + error + (message == null ? "" : ": " + message) + ")";
	}
}
