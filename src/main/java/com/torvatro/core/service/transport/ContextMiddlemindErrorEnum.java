package com.torvatro.core.service.transport;

/**
 * What the middle mind said when it refused a request: the route is not authorized, the route's
 * mind set is not found (down), or another error.
 */
public enum ContextMiddlemindErrorEnum
{
	ROUTE_NOT_AUTHORIZED, ROUTE_NOT_FOUND, OTHER;
}
