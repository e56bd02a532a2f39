package com.torvatro.core.cloudcore.openapi.internal;

import haxe.lang.IHxObject;

/**
 * An OpenAPI object that an operation's response map names for a status code: it is created
 * empty and fills itself from the raw response body.
 */
public interface OpenApiResponse extends IHxObject, OpenApiObject, unnamed.OpenApiObject
{
	@Override
	public void fromHttpResponse( byte[] body );
}
