package com.torvatro.core.trio;

/**
 * Trio enum NpvrRecordingCapabilities; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum NpvrRecordingCapabilities
{
	ALLOW_RECORDING, ALLOW_STREAMING, ALLOW_DOWNLOAD;
}
