/*
 * Declares an HttpRequestProvider parameterized by its request body type, repeating the
 * value-copy, equality and HttpRequest conversion methods it inherits.
 */
package com.torvatro.core.cloudcore.openapi.internal;

import com.torvatro.platform.network.http.HttpRequest;

import haxe.lang.IHxObject;

import unnamed.OpenApiOperation;
import unnamed.ValueObject;

public interface RequestBodyHttpRequestProvider<RequestBodyType> extends IHxObject, OpenApiOperation, HttpRequestProvider
{
	@Override
	public ValueObject clone( );
	@Override
	public boolean equals( ValueObject other );
	@Override
	public HttpRequest toHttpRequest( );
}
