package com.torvatro.core.cloudcore.openapi.channelsiptv;

/**
 * Resolution of a channel's video. Constants are named after the schema's values, which are what the JSON carries.
 */
public enum VideoResolution
{
	sd, hd, uhd
}
