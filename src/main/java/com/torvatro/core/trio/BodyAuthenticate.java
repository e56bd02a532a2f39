package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "bodyAuthenticate".
 */
public class BodyAuthenticate extends TrioObject
{
	public BodyAuthenticate(EmptyObject empty)
	{
		super(empty);
	}

	public BodyAuthenticate()
	{
		super("bodyAuthenticate");
	}

	protected BodyAuthenticate(String wireName)
	{
		super(wireName);
	}

	public static BodyAuthenticate create()
	{
		return new BodyAuthenticate();
	}

	/** Sign-in with the account's user name and password. */
	public static BodyAuthenticate createUsernamePassword(String username, String password)
	{
		BodyAuthenticate request = new BodyAuthenticate();
		request.setField(71, username);
		request.setField(2415, password);
		return request;
	}

	/** Sign-in with a domain token from an earlier (SAML or service) login. */
	public static BodyAuthenticate createDomainToken(String domainToken, String domain)
	{
		BodyAuthenticate request = new BodyAuthenticate();
		request.setField(799, domainToken);
		request.setField(69, domain);
		return request;
	}

	/** Sign-in of a local box by its media access key. */
	public static BodyAuthenticate createMak(String mak)
	{
		BodyAuthenticate request = new BodyAuthenticate();
		request.setField(2417, mak);
		return request;
	}
}
