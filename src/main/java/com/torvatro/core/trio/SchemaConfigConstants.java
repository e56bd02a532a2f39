package com.torvatro.core.trio;

/**
 * Schema constants: the Trio schema version the app speaks by default (sent as SchemaVersion
 * when no other version is known).
 */
public final class SchemaConfigConstants
{
	public static final int DEFAULT_SCHEMA_MIND_VERSION = 21;

	private SchemaConfigConstants()
	{
	}

	public static int getDefaultSchemaMindVersion()
	{
		return DEFAULT_SCHEMA_MIND_VERSION;
	}
}
