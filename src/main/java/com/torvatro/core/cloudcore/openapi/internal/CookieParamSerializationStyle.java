package com.torvatro.core.cloudcore.openapi.internal;

/**
 * How a cookie parameter is written, after the OpenAPI 3 serialization styles.
 */
public enum CookieParamSerializationStyle
{
	FORM
}
