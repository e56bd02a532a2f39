/*
 * Models the Trio type "serviceLogin"; create and the no-argument constructor both yield an object
 * built with that wire name and no fields.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "serviceLogin".
 */
public class ServiceLogin extends TrioObject
{
	public ServiceLogin(EmptyObject empty)
	{
		super(empty);
	}

	public ServiceLogin()
	{
		super("serviceLogin");
	}

	protected ServiceLogin(String wireName)
	{
		super(wireName);
	}

	public static ServiceLogin create()
	{
		return new ServiceLogin();
	}
}
