package com.torvatro.core.service.transport;

import haxe.lang.IHxObject;

import unnamed.QueryRequest;

/**
 * One request in flight on a service context, with the listener that gets its answers.
 */
public interface ServiceTask extends IHxObject
{
	public int get_id();
	public QueryRequest get_request();
	public ServiceListener get_listener();
	public QueryProperties get_queryProperties();
	public double get_startTime();
	public void sendRequest();
	public boolean wasRequestSent();
	/** Stops delivering answers and tells the service to stop sending them. */
	public void cancel();
	/** Stops delivering answers but leaves the request running on the service. */
	public void detach();
	public void destroy();
}
