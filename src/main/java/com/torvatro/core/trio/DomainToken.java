/*
 * Object type "domainToken" that create() fills from a domain string and a token string.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "domainToken".
 */
public class DomainToken extends TrioObject
{
	public DomainToken(EmptyObject empty)
	{
		super(empty);
	}

	public DomainToken()
	{
		super("domainToken");
	}

	protected DomainToken(String wireName)
	{
		super(wireName);
	}

	public static DomainToken create(String domain, String token)
	{
		DomainToken domainToken = new DomainToken();
		// The domain goes into field 69 and the token into field 799, the same numbers that
		// BodyAuthenticate.createDomainToken uses.
		domainToken.setField(69, domain);
		domainToken.setField(799, token);
		return domainToken;
	}
}
