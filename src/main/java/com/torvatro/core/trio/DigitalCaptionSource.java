package com.torvatro.core.trio;

/**
 * Trio enum DigitalCaptionSource; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum DigitalCaptionSource
{
	SERVICE_1, SERVICE_2, SERVICE_3, SERVICE_4, SERVICE_5, SERVICE_6;
}
