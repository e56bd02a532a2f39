package com.torvatro.core.trio;

/**
 * Trio enum MindAvailability; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum MindAvailability
{
	NETWORK_DISCONNECTED, AVAILABLE, UNAVAILABLE;
}
