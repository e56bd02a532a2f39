package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "authenticationConfigurationSearch": asks the service for the authenticationConfiguration objects matching its fields.
 */
public class AuthenticationConfigurationSearch extends TrioObject
{
	public AuthenticationConfigurationSearch(EmptyObject empty)
	{
		super(empty);
	}

	public AuthenticationConfigurationSearch()
	{
		super("authenticationConfigurationSearch");
	}

	protected AuthenticationConfigurationSearch(String wireName)
	{
		super(wireName);
	}

	public static AuthenticationConfigurationSearch create()
	{
		return new AuthenticationConfigurationSearch();
	}
}
