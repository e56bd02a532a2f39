/*
 * Request type whose no-argument constructor and create() tag it with the wire name
 * "authenticationConfigurationGet"; no fields are set here.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "authenticationConfigurationGet": fetches authenticationConfiguration.
 */
public class AuthenticationConfigurationGet extends TrioObject
{
	public AuthenticationConfigurationGet(EmptyObject empty)
	{
		super(empty);
	}

	public AuthenticationConfigurationGet()
	{
		super("authenticationConfigurationGet");
	}

	/**
	 * Lets a subclass reuse this type under its own wire name.
	 */
	protected AuthenticationConfigurationGet(String wireName)
	{
		super(wireName);
	}

	public static AuthenticationConfigurationGet create()
	{
		return new AuthenticationConfigurationGet();
	}
}
