package com.torvatro.core.trio;

/**
 * Trio enum SessionErrorCode; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum SessionErrorCode
{
	UNKNOWN;
}
