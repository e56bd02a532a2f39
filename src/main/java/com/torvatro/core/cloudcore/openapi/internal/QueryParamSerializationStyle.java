package com.torvatro.core.cloudcore.openapi.internal;

/**
 * How a query parameter (OpenAPI 3 "style" of a query parameter) is written, after the OpenAPI 3 serialization styles.
 */
public enum QueryParamSerializationStyle
{
	FORM, SPACE_DELIMITED, PIPE_DELIMITED, DEEP_OBJECT
}
