package com.torvatro.core.trio;

/**
 * Trio enum TrickplayRestrictionType; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum TrickplayRestrictionType
{
	PAUSE, REWIND, FAST_FORWARD, SKIP;
}
