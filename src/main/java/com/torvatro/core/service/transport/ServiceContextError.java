/*
 * Lists the ways a service context can fail as numbered values, each with a tag. Twenty are shared
 * singletons with no parameters; MIDDLEMIND_ERROR is built fresh on each call so it can carry its
 * reason. The number passed to the constructor is the position of the value's name in TAGS, and
 * getTag reads the name back from that position, so numbers and tags must stay aligned.
 */
package com.torvatro.core.service.transport;

import haxe.lang.ParamEnum;

/**
 * Why a service context failed or lost its connection (a Haxe enum: callers switch on index).
 * MIDDLEMIND_ERROR carries the middle mind's reason (a ContextMiddlemindErrorEnum) in params[0].
 */
public class ServiceContextError extends ParamEnum
{
	/**
	 * Indexed by the value's number, and position 9 is MIDDLEMIND_ERROR. Inserting a tag anywhere
	 * but the end shifts the number and tag of every later constant.
	 */
	public static final String[] TAGS = {"CANNOT_CONNECT", "CONNECTION_FAILED", "CONNECTION_LOST", "CERTIFICATE_ERROR", "CREDENTIALS_FAILED",
			"CREDENTIALS_EXPIRED", "AUTHORIZATION_FAILED", "DEVICE_UNREACHABLE", "BODY_AUTHENTICATE_ERROR", "MIDDLEMIND_ERROR",
			"CONTEXT_SETUP_TIMEOUT", "CONNECTION_TIMEOUT", "INVALID_CONTEXT_STATE", "SCHEMA_EXCEPTION", "NONE", "INVALID_PARAMETERS",
			"NETWORK_ERROR", "NETWORK_UNAVAILABLE", "SERVER_NOT_RESOLVED", "SERVER_UNREACHABLE", "SETUP_FAILURE"};

	public static final ServiceContextError CANNOT_CONNECT = new ServiceContextError(0, null);
	public static final ServiceContextError CONNECTION_FAILED = new ServiceContextError(1, null);
	public static final ServiceContextError CONNECTION_LOST = new ServiceContextError(2, null);
	public static final ServiceContextError CERTIFICATE_ERROR = new ServiceContextError(3, null);
	public static final ServiceContextError CREDENTIALS_FAILED = new ServiceContextError(4, null);
	public static final ServiceContextError CREDENTIALS_EXPIRED = new ServiceContextError(5, null);
	public static final ServiceContextError AUTHORIZATION_FAILED = new ServiceContextError(6, null);
	public static final ServiceContextError DEVICE_UNREACHABLE = new ServiceContextError(7, null);
	public static final ServiceContextError BODY_AUTHENTICATE_ERROR = new ServiceContextError(8, null);
	/**
	 * Number 9 is skipped because MIDDLEMIND_ERROR has no shared constant; it comes from the
	 * factory method below.
	 */
	public static final ServiceContextError CONTEXT_SETUP_TIMEOUT = new ServiceContextError(10, null);
	public static final ServiceContextError CONNECTION_TIMEOUT = new ServiceContextError(11, null);
	public static final ServiceContextError INVALID_CONTEXT_STATE = new ServiceContextError(12, null);
	public static final ServiceContextError SCHEMA_EXCEPTION = new ServiceContextError(13, null);
	public static final ServiceContextError NONE = new ServiceContextError(14, null);
	public static final ServiceContextError INVALID_PARAMETERS = new ServiceContextError(15, null);
	public static final ServiceContextError NETWORK_ERROR = new ServiceContextError(16, null);
	public static final ServiceContextError NETWORK_UNAVAILABLE = new ServiceContextError(17, null);
	public static final ServiceContextError SERVER_NOT_RESOLVED = new ServiceContextError(18, null);
	public static final ServiceContextError SERVER_UNREACHABLE = new ServiceContextError(19, null);
	public static final ServiceContextError SETUP_FAILURE = new ServiceContextError(20, null);

	public ServiceContextError(int index, Object[] params)
	{
		super(index, params);
	}

	/** The middle mind refused the request; reason says why. */
	public static ServiceContextError MIDDLEMIND_ERROR(ContextMiddlemindErrorEnum reason)
	{
		// Each call makes a new object, so two middle-mind errors are never the same reference;
		// compare their index (9) and params[0] instead.
		return new ServiceContextError(9, new Object[]{reason});
	}

	@Override
	public String getTag()
	{
		// For example, SERVER_UNREACHABLE has index 19 and yields TAGS[19], "SERVER_UNREACHABLE".
		return TAGS[index];
	}
}
