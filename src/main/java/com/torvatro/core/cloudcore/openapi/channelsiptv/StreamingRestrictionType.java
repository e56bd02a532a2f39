package com.torvatro.core.cloudcore.openapi.channelsiptv;

/**
 * Whether streaming is allowed (used for streaming out of the home). Constants are named after the schema's values, which are what the JSON carries.
 */
public enum StreamingRestrictionType
{
	allowed, notAllowed, restricted
}
