package com.torvatro.core.cloudcore.openapi.guiderows;

/**
 * Kind of program in a guide cell. Constants are named after the schema's values, which are what the JSON carries.
 */
public enum ContentType
{
	Episode, Movie, Program, SportsEvent
}
