package com.torvatro.core.cloudcore.openapi.internal;

/**
 * How a header parameter is written, after the OpenAPI 3 serialization styles.
 */
public enum HeaderParamSerializationStyle
{
	SIMPLE
}
