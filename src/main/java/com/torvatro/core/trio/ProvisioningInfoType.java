package com.torvatro.core.trio;

/**
 * Trio enum ProvisioningInfoType; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum ProvisioningInfoType
{
	IP_LINEAR_CONFIGURATION_LIST, IP_VOD_CONFIGURATION_LIST, NPVR_CONFIGURATION_LIST;
}
