package com.torvatro.core.trio.mindrpc;

import haxe.lang.IHxObject;

/**
 * Gives the MindRpc context to use.
 */
public interface MindRpcContextProvider extends IHxObject
{
	public MindRpcContext getMindRpcContext();
}
