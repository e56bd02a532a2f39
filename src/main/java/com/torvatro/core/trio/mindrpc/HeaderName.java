/*
 * String constants naming the MindRpc message headers, so code can refer to a header without
 * repeating its spelling.
 */
package com.torvatro.core.trio.mindrpc;

/**
 * Names of the MindRpc message headers (see MindRpcFrame).
 */
public final class HeaderName
{
	public static final String TYPE = "Type";
	public static final String RPC_ID = "RpcId";
	public static final String SCHEMA_VERSION = "SchemaVersion";
	public static final String CONTENT_TYPE = "Content-Type";
	public static final String REQUEST_TYPE = "RequestType";
	public static final String RESPONSE_COUNT = "ResponseCount";
	public static final String BODY_ID = "BodyId";
	public static final String IS_FINAL = "IsFinal";
	/**
	 * Only the three application headers carry the X- prefix, so a value must be copied exactly,
	 * prefix included.
	 */
	public static final String APPLICATION_NAME = "X-ApplicationName";
	public static final String APPLICATION_VERSION = "X-ApplicationVersion";
	public static final String APPLICATION_SESSION_ID = "X-ApplicationSessionId";
	public static final String APPLICATION_FEATURE_AREA = "ApplicationFeatureArea";
	public static final String REQUEST_CRITICALITY = "RequestCriticality";
	public static final String LOCALE = "Locale";

	/**
	 * Private, so the class cannot be instantiated from outside; it only holds constants.
	 */
	private HeaderName()
	{
	}
}
