package com.torvatro.core.trio.mindrpc;

import com.torvatro.core.trio.ITrioObject;

import haxe.lang.IHxObject;

/**
 * Local handlers that answer some MindRpc requests inside the app (settings, local application
 * data, end-user messages, ...) instead of the service.
 */
public interface QueryHandlerRegistry extends IHxObject
{
	/** True when a local handler answers this request. */
	public boolean canHandle(ITrioObject request);
	/** Gives the request to its handler, which answers through the responder. */
	public void handle(ITrioObject request, MindRpcResponder responder);
}
