package com.torvatro.core.trio;

/**
 * Trio enum ChannelSourceType; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum ChannelSourceType
{
	IP_STREAM, UNKNOWN, CABLE, OTA, SATELLITE;
}
