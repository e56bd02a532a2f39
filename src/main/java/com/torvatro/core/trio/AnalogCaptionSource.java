package com.torvatro.core.trio;

/**
 * Trio enum AnalogCaptionSource; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum AnalogCaptionSource
{
	CC_1, CC_2, CC_3, CC_4, TEXT_1, TEXT_2;
}
