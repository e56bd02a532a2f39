/*
 * Declares an OpenAPI operation that can copy and compare itself as a value object and produce an
 * HttpRequest from itself.
 */
package com.torvatro.core.cloudcore.openapi.internal;

import com.torvatro.platform.network.http.HttpRequest;

import haxe.lang.IHxObject;

import unnamed.OpenApiOperation;
import unnamed.ValueObject;

public interface HttpRequestProvider extends IHxObject, OpenApiOperation
{
	@Override
	public ValueObject clone( );
	@Override
	public boolean equals( ValueObject other );
	public HttpRequest toHttpRequest( );
}
