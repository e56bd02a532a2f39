package com.torvatro.core.service.transport;

/**
 * Errors a context reports for the middle mind it talks through.
 */
public enum ContextMiddlemindErrorEnum
{
	NONE;
}
