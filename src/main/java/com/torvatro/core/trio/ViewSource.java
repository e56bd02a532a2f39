package com.torvatro.core.trio;

/**
 * Trio enum ViewSource; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum ViewSource
{
	LIVE_TV, RECORDING, VOD;
}
