package com.torvatro.core.trio.mindrpc;

import com.torvatro.core.trio.ITrioObject;

import haxe.lang.HxObject;

import java.util.Map;

/**
 * What the marshaller learned from one incoming message: its headers, rpc id, whether it is the
 * final answer, its decoded body, and the decoding error if there was one.
 */
public class MindRpcResponseHolder extends HxObject
{
	public Map<String, String> headers;
	public int rpcId = -1;
	public boolean isFinal = true;
	public String type;
	public ITrioObject body;
	public String error;

	public MindRpcResponseHolder()
	{
	}

	public boolean hasError()
	{
		return error != null;
	}
}
