package com.torvatro.core.trio;

/**
 * Trio enum AudioOutputMode; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum AudioOutputMode
{
	UNKNOWN;
}
