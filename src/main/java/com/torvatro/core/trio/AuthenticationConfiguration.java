/*
 * Builds the authenticationConfiguration Trio object, handing that wire name to TrioObject unless
 * a subclass passes its own.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "authenticationConfiguration".
 */
public class AuthenticationConfiguration extends TrioObject
{
	public AuthenticationConfiguration(EmptyObject empty)
	{
		super(empty);
	}

	public AuthenticationConfiguration()
	{
		super("authenticationConfiguration");
	}

	protected AuthenticationConfiguration(String wireName)
	{
		super(wireName);
	}

	/**
	 * Gives the same result as the no-argument constructor, with the wire name
	 * authenticationConfiguration.
	 */
	public static AuthenticationConfiguration create()
	{
		return new AuthenticationConfiguration();
	}
}
