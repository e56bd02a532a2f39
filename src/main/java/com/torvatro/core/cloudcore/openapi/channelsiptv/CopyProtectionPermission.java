package com.torvatro.core.cloudcore.openapi.channelsiptv;

/**
 * Copy control of a channel's content. Constants are named after the schema's values, which are what the JSON carries.
 */
public enum CopyProtectionPermission
{
	copyFree, copyOnce, copyNoMore, copyNever
}
