package com.torvatro.core.service.transport;

import haxe.lang.IHxObject;

/**
 * A context's configuration as the transport sees it: where the service is (host and port,
 * from the app's settings, never fixed) and which body the context speaks for. MindRpcConfig
 * and the cloud-core endpoints (through EndpointSettings) implement it.
 */
public interface ServiceContextConfig extends IHxObject
{
	public String get_BodyId();
	public String set_BodyId(String bodyId);
	public String get_Host();
	public int get_Port();
}
