/*
 * Trio response mindRpcResponse; create() and the parameterless constructor both give an instance
 * tagged with that wire name.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio response "mindRpcResponse": the answer to mindRpc.
 */
public class MindRpcResponse extends TrioObject
{
	public MindRpcResponse(EmptyObject empty)
	{
		super(empty);
	}

	public MindRpcResponse()
	{
		super("mindRpcResponse");
	}

	protected MindRpcResponse(String wireName)
	{
		super(wireName);
	}

	public static MindRpcResponse create()
	{
		return new MindRpcResponse();
	}
}
