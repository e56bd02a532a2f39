/*
 * Models the Trio type "responseTemplate"; instantiate needs the public no-argument constructor,
 * and create is only a shorthand for calling it.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "responseTemplate".
 */
public class ResponseTemplate extends TrioObject
{
	public ResponseTemplate(EmptyObject empty)
	{
		super(empty);
	}

	public ResponseTemplate()
	{
		super("responseTemplate");
	}

	protected ResponseTemplate(String wireName)
	{
		super(wireName);
	}

	public static ResponseTemplate create()
	{
		return new ResponseTemplate();
	}
}
