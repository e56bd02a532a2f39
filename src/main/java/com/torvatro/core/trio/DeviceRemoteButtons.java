package com.torvatro.core.trio;

/**
 * Trio enum DeviceRemoteButtons; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum DeviceRemoteButtons
{
	UNKNOWN;
}
