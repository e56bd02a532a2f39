/*
 * Object type built with the wire name "authenticationToken"; create() is just the no-argument
 * constructor.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "authenticationToken".
 */
public class AuthenticationToken extends TrioObject
{
	public AuthenticationToken(EmptyObject empty)
	{
		super(empty);
	}

	public AuthenticationToken()
	{
		super("authenticationToken");
	}

	/**
	 * Subclasses pass their own wire name through here.
	 */
	protected AuthenticationToken(String wireName)
	{
		super(wireName);
	}

	public static AuthenticationToken create()
	{
		return new AuthenticationToken();
	}
}
