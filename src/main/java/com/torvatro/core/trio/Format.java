package com.torvatro.core.trio;

/**
 * Trio enum Format; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum Format
{
	ID_GROUP_EXPANDED_SEQUENCE, ID_SEQUENCE, NO_VALUE;
}
