package com.torvatro.core.cloudcore.openapi.channelsiptv;

/**
 * Where a channel's content comes from. Constants are named after the schema's values, which are what the JSON carries.
 */
public enum SourceType
{
	appLinear, ipStream, jumpChannel, cable, ota, satellite
}
