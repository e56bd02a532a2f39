package com.torvatro.core.trio.mindrpc;

import com.torvatro.core.service.transport.QueryProperties;
import com.torvatro.core.service.transport.ServiceListener;
import com.torvatro.core.service.transport.ServiceTaskParams;

import haxe.ds.StringMap;

import unnamed.QueryRequest;

/**
 * Task parameters for a MindRpc request: adds extra query headers and whether the request is
 * persistent (answers keep coming until it is cancelled).
 */
public class MindRpcTaskParams extends ServiceTaskParams
{
	public StringMap<String> queryHeaders;
	public boolean persistent;

	public MindRpcTaskParams(QueryRequest request, ServiceListener listener, QueryProperties properties, StringMap<String> queryHeaders, boolean persistent)
	{
		super(request, listener, properties);
		this.queryHeaders = queryHeaders;
		this.persistent = persistent;
	}
}
