package com.torvatro.core.cloudcore.openapi.channelsiptv;

/**
 * Something a device may do with a recording besides streaming it. Constants are named after the schema's values, which are what the JSON carries.
 */
public enum SideLoadingCapability
{
	download, sideLoad
}
