package com.torvatro.core.trio;

/**
 * Trio enum DrmType; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum DrmType
{
	WIDEVINE, NONE, PLAYREADY, FAIRPLAY, VERIMATRIX;
}
