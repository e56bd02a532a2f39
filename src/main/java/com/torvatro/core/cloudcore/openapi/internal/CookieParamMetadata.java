/*
 * Describes a cookie parameter: its field descriptor, its style (FORM is the only constant) and
 * its explode flag, all passed to ParamMetadata's constructor helper.
 */
package com.torvatro.core.cloudcore.openapi.internal;

import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

/**
 * Metadata of a cookie parameter (OpenAPI "in: cookie", form style).
 */
public class CookieParamMetadata extends ParamMetadata<CookieParamSerializationStyle>
{
	public CookieParamMetadata( FieldDescriptor field, CookieParamSerializationStyle style, boolean explode )
	{
		super(EmptyObject.EMPTY);
		ParamMetadata.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_ParamMetadata(this, field, style, explode);
	}


	/**
	 * The empty form skips that helper, so field, style and explode stay unset.
	 */
	public CookieParamMetadata( EmptyObject empty )
	{
		super(EmptyObject.EMPTY);
	}


	public static Object __hx_createEmpty()
	{
		return new CookieParamMetadata(EmptyObject.EMPTY);
	}


	public static Object __hx_create( Array arr )
	{
		// Items are read in this order: descriptor, style, explode.
		return new CookieParamMetadata(((FieldDescriptor) ( arr.__get(0) ) ), ((CookieParamSerializationStyle) ( arr.__get(1) ) ), Runtime.toBool(arr.__get(2)));
	}


}
