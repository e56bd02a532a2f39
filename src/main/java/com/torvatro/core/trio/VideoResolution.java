package com.torvatro.core.trio;

/**
 * Trio enum VideoResolution; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum VideoResolution
{
	SD, UHD, HD;
}
