package com.torvatro.uimodels.model.chromecast;

/**
 * What is cast: a linear IP channel, a VOD asset, a network (cloud) recording or start-over/catch-up
 * (SOCU) content.
 */
public enum ChromecastStreamingType
{
	IP_LINEAR,
	IP_VOD,
	NETWORK_PVR,
	SOCU
}
