package com.torvatro.core.service.transport;

import haxe.lang.HxObject;

/**
 * Base of a context's configuration; each transport extends it (MindRpcConfig for MindRpc).
 */
public class ServiceContextConfig extends HxObject
{
	public ServiceContextConfig()
	{
	}
}
