/*
 * Fixes ParamMetadata's style type to PathParamSerializationStyle, the value PathParamLocation
 * switches on, and otherwise keeps the base class's storage unchanged.
 */
package com.torvatro.core.cloudcore.openapi.internal;

import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

/**
* Path param metadata. Describes how to serialize a path parameter.
*/
public class PathParamMetadata extends ParamMetadata<PathParamSerializationStyle>
{
	public PathParamMetadata( FieldDescriptor field, PathParamSerializationStyle style, boolean explode )
	{
		// Builds an empty base and then runs the base's static initializer, so the three values
		// are assigned once.
		super(((EmptyObject) ( EmptyObject.EMPTY ) ));
		PathParamMetadata.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_PathParamMetadata(this, field, style, explode);
	}
	
	
	public PathParamMetadata( EmptyObject empty )
	{
		super(((EmptyObject) ( EmptyObject.EMPTY ) ));
	}
	
	
	public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_internal_PathParamMetadata(PathParamMetadata __hx_this, FieldDescriptor field, PathParamSerializationStyle style, boolean explode)
	{
		ParamMetadata.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_ParamMetadata(__hx_this, field, style, explode);
	}
	
	
	public static Object __hx_createEmpty()
	{
		return new PathParamMetadata(((EmptyObject) ( EmptyObject.EMPTY ) ));
	}
	
	
	public static Object __hx_create( Array arr )
	{
		// Reflective factory whose items are the field descriptor, the path style and explode, in
		// that order.
		return new PathParamMetadata(((FieldDescriptor) ( arr.__get(0) ) ), ((PathParamSerializationStyle) ( arr.__get(1) ) ), Runtime.toBool(arr.__get(2)));
	}
	
	
}
