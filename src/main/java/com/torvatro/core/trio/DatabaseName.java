package com.torvatro.core.trio;

/**
 * Trio enum DatabaseName; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum DatabaseName
{
	CHANNEL;
}
