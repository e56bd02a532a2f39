package com.torvatro.core.trio;

/**
 * Trio enum UiLaunchPoint; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum UiLaunchPoint
{
	UNKNOWN, GUIDE, LIVE_TV, MY_SHOWS, SEARCH;
}
