package com.torvatro.uimodels.model.businessrules;

/**
 * Where the WAN IP address puts the device with respect to a rule (in the home, in the region, on a
 * black list).
 */
public enum WanIpLocation
{
	Unknown,
	In,
	Out,
	InGracePeriod,
	Error
}
