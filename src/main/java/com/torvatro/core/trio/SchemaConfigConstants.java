package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "schemaConfigConstants".
 */
public class SchemaConfigConstants extends TrioObject
{
	public SchemaConfigConstants(EmptyObject empty)
	{
		super(empty);
	}

	public SchemaConfigConstants()
	{
		super("schemaConfigConstants");
	}

	protected SchemaConfigConstants(String wireName)
	{
		super(wireName);
	}

	public static SchemaConfigConstants create()
	{
		return new SchemaConfigConstants();
	}
}
