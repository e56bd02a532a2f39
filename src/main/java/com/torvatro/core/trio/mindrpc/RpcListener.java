package com.torvatro.core.trio.mindrpc;

import haxe.lang.IHxObject;

/**
 * A party that takes part in MindRpc exchanges (the sign-in managers).
 */
public interface RpcListener extends IHxObject
{
}
