package com.torvatro.core.trio;

/**
 * Trio enum ImageType; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum ImageType
{
	UNKNOWN;
}
