/*
 * Declares a queryable OpenAPI value object whose body is filled from raw HTTP response bytes and
 * whose fields can be read and written by name.
 */
package com.torvatro.core.cloudcore.openapi.internal;

import haxe.lang.IHxObject;

import unnamed.QueryRequest;
import unnamed.ValueObject;

public interface OpenApiObject extends IHxObject, QueryRequest, unnamed.IOpenApiObject
{
	@Override
	public ValueObject clone( );
	@Override
	public boolean equals( ValueObject other );
	public void fromHttpResponse( byte[] body );
	public Object getValueForField( String name );
	public void setValueForField( String name, Object value );
}
