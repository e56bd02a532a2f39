package com.torvatro.core.trio.mindrpc;

import haxe.lang.IHxObject;

/**
 * Turns requests into MindRpc messages and incoming messages back into Trio objects.
 */
public interface MindRpcMarshaller extends IHxObject
{
	/** The framed message (MindRpcFrame) for a request. */
	public String marshalRequest(MindRpcRequest request, int schemaVersion, String bodyId, MindRpcContextAppInfo appInfo);
	/** The framed message cancelling a request's answers. */
	public String marshalCancel(int rpcId, int schemaVersion);
	/** Reads one message: headers, rpc id, finality and the body as a Trio object. */
	public MindRpcResponseHolder unmarshal(MindRpcFrame frame);
	public int getRpcId(MindRpcResponseHolder holder);
}
