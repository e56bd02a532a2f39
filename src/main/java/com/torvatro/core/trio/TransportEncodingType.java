package com.torvatro.core.trio;

/**
 * Trio enum TransportEncodingType; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum TransportEncodingType
{
	HLS_FMP_4_TRANSPORT_STREAM, HLS_TRANSPORT_STREAM, UNKNOWN, DASH_TRANSPORT_STREAM, DASH_FMP_4_TRANSPORT_STREAM, MPEG_2_TRANSPORT_STREAM, SMOOTH_TRANSPORT_STREAM;
}
