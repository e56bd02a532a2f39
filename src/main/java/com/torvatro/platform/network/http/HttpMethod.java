package com.torvatro.platform.network.http;

/**
 * HTTP request methods. A request carries the constant's name as its method text.
 */
public enum HttpMethod
{
	GET, POST, PUT, DELETE, PATCH, HEAD, OPTIONS
}
