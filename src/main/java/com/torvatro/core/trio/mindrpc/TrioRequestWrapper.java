package com.torvatro.core.trio.mindrpc;

import com.torvatro.core.trio.ITrioObject;

import haxe.lang.HxObject;

/**
 * One answer on its way to a request's listener: the request, the answer object, whether it is
 * final, and whether it came from the server (rather than a local handler or a timeout).
 */
public class TrioRequestWrapper extends HxObject
{
	public MindRpcRequest request;
	public ITrioObject response;
	public boolean isFinal;
	public boolean isResponseFromServer;

	public TrioRequestWrapper(MindRpcRequest request, ITrioObject response, boolean isFinal, boolean isResponseFromServer)
	{
		this.request = request;
		this.response = response;
		this.isFinal = isFinal;
		this.isResponseFromServer = isResponseFromServer;
	}
}
