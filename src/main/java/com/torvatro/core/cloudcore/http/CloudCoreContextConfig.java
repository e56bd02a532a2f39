package com.torvatro.core.cloudcore.http;

import haxe.lang.HxObject;

import unnamed.TransportEndpoint;

/**
 * Configuration of one cloud-core context: the body (account device) it works for and the SLS
 * endpoint id of the API gateway (an operation's apiGatewayId, e.g. "guide-rows"). Host and port
 * are unknown until the SLS lookup answers, which sets them. Timeouts are in milliseconds. It is
 * a ServiceContextConfig through TransportEndpoint (whose EndpointSettings is one).
 */
public class CloudCoreContextConfig extends HxObject implements TransportEndpoint
{
	public static final int DEFAULT_REQUEST_TIMEOUT_MS = 30000;

	public static final int DEFAULT_REQUEST_TIMEOUT_LONG_MS = 60000;

	public CloudCoreContextConfig( String bodyId, String endpointId )
	{
		this.mBodyId = bodyId;
		this.mEndpointId = endpointId;
	}


	public String mBodyId;

	public String mEndpointId;

	public String mHost;

	public int mPort;

	public int mRequestTimeout = DEFAULT_REQUEST_TIMEOUT_MS;

	public int mRequestTimeoutLong = DEFAULT_REQUEST_TIMEOUT_LONG_MS;

	@Override
	public String get_BodyId()
	{
		return this.mBodyId;
	}


	@Override
	public String set_BodyId( String bodyId )
	{
		return this.mBodyId = bodyId;
	}


	@Override
	public String get_endpointId()
	{
		return this.mEndpointId;
	}


	@Override
	public String get_Host()
	{
		return this.mHost;
	}


	@Override
	public int get_Port()
	{
		return this.mPort;
	}


	public String get_host()
	{
		return this.mHost;
	}


	public int get_port()
	{
		return this.mPort;
	}


	@Override
	public int get_RequestTimeout()
	{
		return this.mRequestTimeout;
	}


	@Override
	public int get_RequestTimeoutLong()
	{
		return this.mRequestTimeoutLong;
	}


	@Override
	public void setHostAndPort( String host, int port )
	{
		this.mHost = host;
		this.mPort = port;
	}


	@Override
	public String toString()
	{
		return "CloudCoreContextConfig(" + this.mEndpointId + ", " + this.mBodyId + ", " + this.mHost + ":" + this.mPort + ")";
	}


}
