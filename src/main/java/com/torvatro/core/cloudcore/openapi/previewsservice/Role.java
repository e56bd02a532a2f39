package com.torvatro.core.cloudcore.openapi.previewsservice;

/**
 * Role of a person in a credit. Constants are named after the schema's values, which are what the JSON carries.
 */
public enum Role
{
	actor, director, producer, executiveProducer, writer, guestStar, host, narrator, voice
}
