package com.torvatro.core.trio.mindrpc;

import com.torvatro.core.service.transport.ServiceContextConfig;
import com.torvatro.core.trio.BodyAuthenticate;

import haxe.root.Array;

/**
 * Everything needed to build a JSON MindRpc context: setup listeners, configuration, the
 * connection and marshaller to use (made when null), the bodyAuthenticate request sent first
 * and its schema version, an artificial response delay for tests, whether to look the mind
 * version up when it is not set, and when the authentication expires. Optional values may be
 * null.
 */
public class MindRpcJsonContextParams extends MindRpcContextParams
{
	public static int MAX_CACHED_REQUESTS = 50;

	public MindRpcConnection connection;
	public MindRpcMarshaller marshaller;
	public BodyAuthenticate bodyAuthenticateRequest;
	public int bodyAuthenticateSchemaVersion;
	public double RESPONSE_DELAY_MSEC;
	public boolean lookupMindVersionIfNotSet;
	public double bodyAuthenticateExpirationTime;
	public Object contextAppInfo;

	public MindRpcJsonContextParams(Array setupListeners, ServiceContextConfig config, MindRpcConnection connection, MindRpcMarshaller marshaller,
			BodyAuthenticate bodyAuthenticateRequest, Object bodyAuthenticateSchemaVersion, Object responseDelayMsec, Object lookupMindVersionIfNotSet,
			Object bodyAuthenticateExpirationTime, Object contextAppInfo)
	{
		super(setupListeners, config);
		this.connection = connection;
		this.marshaller = marshaller;
		this.bodyAuthenticateRequest = bodyAuthenticateRequest;
		this.bodyAuthenticateSchemaVersion = bodyAuthenticateSchemaVersion == null ? 0 : haxe.lang.Runtime.toInt(bodyAuthenticateSchemaVersion);
		this.RESPONSE_DELAY_MSEC = responseDelayMsec == null ? 0.0 : haxe.lang.Runtime.toDouble(responseDelayMsec);
		this.lookupMindVersionIfNotSet = lookupMindVersionIfNotSet != null && haxe.lang.Runtime.toBool(lookupMindVersionIfNotSet);
		this.bodyAuthenticateExpirationTime = bodyAuthenticateExpirationTime == null ? 0.0 : haxe.lang.Runtime.toDouble(bodyAuthenticateExpirationTime);
		this.contextAppInfo = contextAppInfo;
	}
}
