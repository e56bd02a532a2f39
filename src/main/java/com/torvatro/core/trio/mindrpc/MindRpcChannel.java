package com.torvatro.core.trio.mindrpc;

import com.torvatro.core.service.transport.QueryProperties;

import haxe.lang.HxObject;

/**
 * How a MindRpc query is sent: whether it may go to the remote service (otherwise only to the
 * local box), its priority, its timeout kind, and optional criticality and feature-area headers.
 * Optional arguments may be null: remote allowed, priority 0, the default timeout.
 */
public class MindRpcChannel extends HxObject implements QueryProperties
{
	public static MindRpcChannel STANDARD_LOCAL_QUERY = new MindRpcChannel(Boolean.FALSE, 0, QueryTimeoutValue.STANDARD, null, null);
	public static MindRpcChannel STANDARD_REMOTE_QUERY = new MindRpcChannel(Boolean.TRUE, 0, QueryTimeoutValue.STANDARD, null, null);
	public static MindRpcChannel STANDARD_LONG_REMOTE_QUERY = new MindRpcChannel(Boolean.TRUE, 0, QueryTimeoutValue.STANDARD_LONG, null, null);
	public static MindRpcChannel defaultQueryProperty = STANDARD_REMOTE_QUERY;

	public boolean canBeRemote;
	public int priority;
	public QueryTimeoutValue timeout;
	public String requestCriticality;
	public String applicationFeatureArea;

	public MindRpcChannel(Object canBeRemote, Object priority, QueryTimeoutValue timeout, Object requestCriticality, Object applicationFeatureArea)
	{
		this.canBeRemote = canBeRemote == null || haxe.lang.Runtime.toBool(canBeRemote);
		this.priority = priority == null ? 0 : haxe.lang.Runtime.toInt(priority);
		this.timeout = timeout == null ? QueryTimeoutValue.STANDARD : timeout;
		this.requestCriticality = requestCriticality == null ? null : requestCriticality.toString();
		this.applicationFeatureArea = applicationFeatureArea == null ? null : applicationFeatureArea.toString();
	}

	@Override
	public boolean get_canBeRemote()
	{
		return canBeRemote;
	}

	public int get_priority()
	{
		return priority;
	}

	public QueryTimeoutValue get_timeout()
	{
		return timeout;
	}

	/** The timeout in milliseconds (QueryTimeouts), never below one second. */
	public int timeoutMillis()
	{
		int ms = QueryTimeouts.get(timeout);
		return ms > 0 ? Math.max(ms, 1000) : QueryTimeouts.get(QueryTimeoutValue.STANDARD);
	}
}
