package com.torvatro.core.trio.mindrpc;

import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.trio.BodyAuthenticate;

/**
 * The JSON MindRpc context as the context manager delegate makes it, with its setup listener,
 * configuration, connection, marshaller and bodyAuthenticate request (see
 * MindRpcJsonContextImpl for how it works).
 */
public class MindRpcJsonContext extends MindRpcJsonContextImpl
{
	public MindRpcJsonContext(SetupListener setupListener, MindRpcConfig config, MindRpcConnection connection, MindRpcMarshaller marshaller,
			BodyAuthenticate bodyAuthenticate, int bodyAuthenticateSchemaVersion, double responseDelayInMillis, boolean lookupMindVersionIfNotSet,
			int maxCachedRequests, boolean forceDisconnected, double bodyAuthenticateExpirationTime)
	{
		super(setupListener, config, connection, marshaller, bodyAuthenticate, bodyAuthenticateSchemaVersion, responseDelayInMillis,
				lookupMindVersionIfNotSet, maxCachedRequests, forceDisconnected, bodyAuthenticateExpirationTime);
	}
}
