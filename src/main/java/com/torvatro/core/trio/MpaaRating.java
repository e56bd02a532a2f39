package com.torvatro.core.trio;

/**
 * Trio enum MpaaRating; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum MpaaRating
{
	G, PG, PG_13, R, NC_17, NR;
}
