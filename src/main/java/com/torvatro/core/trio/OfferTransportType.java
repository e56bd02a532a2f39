package com.torvatro.core.trio;

/**
 * Trio enum OfferTransportType; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum OfferTransportType
{
	PPV, STREAM, VOD, LINEAR;
}
