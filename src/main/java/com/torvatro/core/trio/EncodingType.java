package com.torvatro.core.trio;

/**
 * Trio enum EncodingType; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum EncodingType
{
	MPEG_2_PROGRAM_STREAM, MPEG_2_TRANSPORT_STREAM, VC_1_AP_L_3, HEVC_L_51, AVC_L_41_M_P_4;
}
