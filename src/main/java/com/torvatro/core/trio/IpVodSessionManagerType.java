package com.torvatro.core.trio;

/**
 * Trio enum IpVodSessionManagerType; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum IpVodSessionManagerType
{
	TRIO_SODI, TRIO_SODI_DIRECT, TRIO_SODI_TI_VO_PLUS, TRIO_SODI_CUBI_AUTH, TRIO_SODI_DIRECT_CUBI_AUTH, CUBIWARE, ADRENALIN_TRAXIS_5J;
}
