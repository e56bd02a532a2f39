package com.torvatro.core.service.transport;

/**
 * How much a query matters to the user, sent as its RequestCriticality header.
 */
public enum ServiceQueryCriticality
{
	LOW, MEDIUM, HIGH;
}
