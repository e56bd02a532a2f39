package com.torvatro.core.trio;

/**
 * Trio enum Language; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum Language
{
	UNKNOWN;
}
