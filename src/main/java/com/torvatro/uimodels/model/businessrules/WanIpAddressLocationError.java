package com.torvatro.uimodels.model.businessrules;

/**
 * Why the location of the WAN IP address is not known.
 */
public enum WanIpAddressLocationError
{
	None,
	NoDevice,
	QueryFailed,
	HttpFailed
}
