package com.torvatro.core.service.transport;

import haxe.lang.IHxObject;

/**
 * How a query is to be sent: whether it may go to the remote service, its priority and its
 * timeout kind (see MindRpcChannel, the MindRpc implementation).
 */
public interface QueryProperties extends IHxObject
{
	public boolean get_canBeRemote();
}
