package com.torvatro.core.service.transport;

import haxe.lang.IHxObject;

/**
 * What a context manager delegate needs to find or build a context. Each transport has its own
 * implementation (MindRpcJsonContextParams for MindRpc).
 */
public interface ContextParams extends IHxObject
{
}
