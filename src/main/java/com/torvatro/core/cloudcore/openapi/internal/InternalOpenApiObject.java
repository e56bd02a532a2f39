package com.torvatro.core.cloudcore.openapi.internal;

import haxe.lang.IHxObject;

/**
 * What the (de)serializers need of an OpenAPI object besides the public interface: its field
 * metadata and access to field values by code name.
 */
public interface InternalOpenApiObject extends IHxObject, OpenApiObject
{
	public MetadataMap createFieldMetadataMap( );
	public MetadataMap get_fieldMetadata( );
	@Override
	public Object getValueForField( String name );
	@Override
	public void setValueForField( String name, Object value );
}
