/*
 * Response type with the wire name "bodyAuthenticateResponse"; the class only builds empty
 * instances and adds no fields or accessors.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio response "bodyAuthenticateResponse": the answer to bodyAuthenticate.
 */
public class BodyAuthenticateResponse extends TrioObject
{
	public BodyAuthenticateResponse(EmptyObject empty)
	{
		super(empty);
	}

	public BodyAuthenticateResponse()
	{
		super("bodyAuthenticateResponse");
	}

	/**
	 * Subclass hook for a different wire name.
	 */
	protected BodyAuthenticateResponse(String wireName)
	{
		super(wireName);
	}

	public static BodyAuthenticateResponse create()
	{
		return new BodyAuthenticateResponse();
	}
}
