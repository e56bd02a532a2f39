package com.torvatro.core.service.transport;

import haxe.lang.HxObject;

import unnamed.QueryRequest;

/**
 * What a context needs to make a task: the request, the listener for its answers, and how to
 * send it.
 */
public class ServiceTaskParams extends HxObject
{
	public QueryRequest request;
	public ServiceListener listener;
	public QueryProperties queryProperties;
	/** How much the request matters (sent as the RequestCriticality header); null when unset. */
	public ServiceQueryCriticality criticality;

	public ServiceTaskParams(QueryRequest request, ServiceListener listener, QueryProperties queryProperties)
	{
		this.request = request;
		this.listener = listener;
		this.queryProperties = queryProperties;
	}
}
