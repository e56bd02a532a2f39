/*
 * Response type named "authenticationConfigurationList" on the wire and marked as a list through
 * ITrioObjectList; construction sets only the wire name.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio response "authenticationConfigurationList": a list of authenticationConfiguration objects.
 */
public class AuthenticationConfigurationList extends TrioObject implements ITrioObjectList
{
	/**
	 * Hands the EmptyObject marker to TrioObject unchanged and passes no wire name.
	 */
	public AuthenticationConfigurationList(EmptyObject empty)
	{
		super(empty);
	}

	public AuthenticationConfigurationList()
	{
		super("authenticationConfigurationList");
	}

	protected AuthenticationConfigurationList(String wireName)
	{
		super(wireName);
	}

	public static AuthenticationConfigurationList create()
	{
		return new AuthenticationConfigurationList();
	}
}
