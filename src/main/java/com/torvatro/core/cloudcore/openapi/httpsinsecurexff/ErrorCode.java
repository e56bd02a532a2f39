package com.torvatro.core.cloudcore.openapi.httpsinsecurexff;

/**
 * Error code of the gateway's error body. Constants are named after the schema's values, which are what the JSON carries.
 */
public enum ErrorCode
{
	badArgument, internalError, notAuthorized, objectNotFound, serverBusy, resourceUnavailable, notAllowed
}
