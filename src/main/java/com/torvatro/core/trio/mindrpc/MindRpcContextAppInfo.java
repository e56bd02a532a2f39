package com.torvatro.core.trio.mindrpc;

import haxe.lang.HxObject;

/**
 * The application a MindRpc context speaks for: name, version and session id, sent with each
 * request as headers.
 */
public class MindRpcContextAppInfo extends HxObject
{
	public String appName;
	public String appVersion;
	public String sessionId;
	public String locale;

	public MindRpcContextAppInfo()
	{
	}
}
