package com.torvatro.core.service.transport;

/**
 * Errors a transport reports for a request before it reaches the service.
 */
public enum ServiceErrorCode
{
	INVALID_REQUEST_TYPE;
}
