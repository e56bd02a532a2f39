package com.torvatro.core.trio.mindrpc;

import haxe.lang.IHxObject;

/**
 * Told about MindRpc context events by the context it listens to.
 */
public interface MindRpcListener extends IHxObject
{
}
