package com.torvatro.core.trio.mindrpc;

import com.torvatro.core.service.transport.ServiceContextConfig;
import com.torvatro.core.service.transport.TransportParams;

import haxe.root.Array;

/**
 * Context parameters for MindRpc. With useCurrentMindRpcContext set, the delegate hands back its
 * current context instead of building one.
 */
public class MindRpcContextParams extends TransportParams
{
	public boolean useCurrentMindRpcContext;

	public MindRpcContextParams(Array setupListeners, ServiceContextConfig config)
	{
		super(setupListeners, config);
	}
}
