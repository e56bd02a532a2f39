package com.torvatro.core.trio;

/**
 * Trio enum VideoOutput; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum VideoOutput
{
	UNKNOWN;
}
