package com.torvatro.core.trio;

/**
 * Trio enum LevelOfDetail; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum LevelOfDetail
{
	HIGH;
}
