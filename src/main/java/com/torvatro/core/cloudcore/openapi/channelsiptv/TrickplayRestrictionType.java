package com.torvatro.core.cloudcore.openapi.channelsiptv;

/**
 * A trick-play action a channel's rules forbid. Constants are named after the schema's values, which are what the JSON carries.
 */
public enum TrickplayRestrictionType
{
	pause, rewind, fastForward, skip
}
