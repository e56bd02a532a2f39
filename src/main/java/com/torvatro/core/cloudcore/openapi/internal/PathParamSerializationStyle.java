package com.torvatro.core.cloudcore.openapi.internal;

/**
 * How a path parameter is written, after the OpenAPI 3 serialization styles.
 */
public enum PathParamSerializationStyle
{
	SIMPLE, LABEL, MATRIX
}
