package com.torvatro.core.cloudcore.openapi.watchstickiness;

/**
 * How a collection's episodes are viewed (the view the user last chose). Constants are named after the schema's values, which are what the JSON carries.
 */
public enum ViewType
{
	allEpisodes, myEpisodes, seasons, upcoming
}
