package com.torvatro.uimodels.net;

/**
 * The MindRpc service manager under the name some sign-in code uses.
 */
public final class NetworkContextManager
{
	private NetworkContextManager()
	{
	}

	public static MrpcServiceManager getInstance()
	{
		return MrpcServiceManager.getInstance();
	}
}
