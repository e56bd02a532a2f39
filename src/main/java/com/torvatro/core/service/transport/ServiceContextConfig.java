package com.torvatro.core.service.transport;

import haxe.lang.HxObject;

/**
 * Base of a context's configuration: where the service is (host and port, from the app's
 * settings) and which body the context speaks for. Each transport extends it (MindRpcConfig).
 */
public class ServiceContextConfig extends HxObject
{
	public String mHost;
	public int mPort;
	public String mBodyId;

	public ServiceContextConfig()
	{
	}

	public String get_Host()
	{
		return mHost;
	}

	public String set_Host(String host)
	{
		return mHost = host;
	}

	public int get_Port()
	{
		return mPort;
	}

	public int set_Port(int port)
	{
		return mPort = port;
	}

	public String get_BodyId()
	{
		return mBodyId;
	}

	public String set_BodyId(String bodyId)
	{
		return mBodyId = bodyId;
	}
}
