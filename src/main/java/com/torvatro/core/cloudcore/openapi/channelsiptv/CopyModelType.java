package com.torvatro.core.cloudcore.openapi.channelsiptv;

/**
 * How network recordings of a channel are stored: one copy shared by all, or one per subscriber. Constants are named after the schema's values, which are what the JSON carries.
 */
public enum CopyModelType
{
	shared, unique
}
