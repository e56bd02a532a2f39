package com.torvatro.core.cloudcore.openapi.previewsservice;

/**
 * Who gave a critic rating. Constants are named after the schema's values, which are what the JSON carries.
 */
public enum CriticRatingSource
{
	rottenTomatoes, imdb, metacritic, commonSenseMedia
}
