package com.torvatro.core.service.transport;

import haxe.lang.IHxObject;

/**
 * Builds and keeps the contexts of one transport; registered with ServiceTransport for the class
 * of ContextParams it understands.
 */
public interface ContextManagerDelegate extends IHxObject
{
	public ServiceContext getContext(ContextParams params);
	public void destroyCloudCoreContexts_removeInIptv20661();
}
