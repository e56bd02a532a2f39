/*
 * Request type built with the wire name "authenticationTokenGet"; neither the constructors nor
 * create() fill any field.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "authenticationTokenGet": fetches authenticationToken.
 */
public class AuthenticationTokenGet extends TrioObject
{
	public AuthenticationTokenGet(EmptyObject empty)
	{
		super(empty);
	}

	public AuthenticationTokenGet()
	{
		super("authenticationTokenGet");
	}

	protected AuthenticationTokenGet(String wireName)
	{
		super(wireName);
	}

	/**
	 * Returns a fresh request on each call, so callers never share one instance.
	 */
	public static AuthenticationTokenGet create()
	{
		return new AuthenticationTokenGet();
	}
}
