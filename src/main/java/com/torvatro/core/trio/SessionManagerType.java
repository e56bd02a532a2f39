package com.torvatro.core.trio;

/**
 * Trio enum SessionManagerType; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum SessionManagerType
{
	TRIO_SODI, TRIO_SODI_DIRECT;
}
