package com.torvatro.uimodels.model.businessrules;

/**
 * Why the location of the WAN IP address is not known: no device, the address lookup failed, the
 * in-home check failed, or the account has no partner to check against.
 */
public enum WanIpAddressLocationError
{
	None,
	NoDevice,
	MyWanIpAddressGet,
	InHomeLocation,
	NoPartnerId
}
