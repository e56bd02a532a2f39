package com.torvatro.core.cloudcore.openapi.previewsservice;

/**
 * Resolution of an offer's video. Constants are named after the schema's values, which are what the JSON carries.
 */
public enum VideoResolution
{
	sd, hd, uhd
}
