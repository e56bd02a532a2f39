package com.torvatro.core.trio;

/**
 * Trio enum TvRating; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum TvRating
{
	Y, Y_7, G, PG, X_14, MA, NR;
}
