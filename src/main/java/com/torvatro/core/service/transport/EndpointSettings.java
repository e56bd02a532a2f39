package com.torvatro.core.service.transport;

/**
 * A service endpoint's settings: the context configuration plus the request timeouts (in
 * milliseconds) for normal and long requests.
 */
public interface EndpointSettings extends ServiceContextConfig
{
	public int get_RequestTimeout();
	public int get_RequestTimeoutLong();
}
