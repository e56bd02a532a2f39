package com.torvatro.core.trio;

/**
 * Trio enum CollectionType; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum CollectionType
{
	MOVIE, SERIES, SPECIAL, SPORTS;
}
