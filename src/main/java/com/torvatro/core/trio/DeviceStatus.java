package com.torvatro.core.trio;

/**
 * Trio enum DeviceStatus; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum DeviceStatus
{
	UNPROVISIONED, PROVISIONED, ACTIVE, CANCELED;
}
