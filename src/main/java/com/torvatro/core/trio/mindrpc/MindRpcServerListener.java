package com.torvatro.core.trio.mindrpc;

import haxe.lang.IHxObject;

/**
 * Told about requests the service sends to the app (server-initiated MindRpc).
 */
public interface MindRpcServerListener extends IHxObject
{
}
