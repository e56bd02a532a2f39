package com.torvatro.core.cloudcore.openapi.internal;

import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.StringBuf;

/**
 * Writes one header parameter as a "Name: value" line (simple style: array items and object
 * members joined with ","; an exploded object as "k=v,k2=v2"). The operation joins the lines with
 * "\n" and splits them again into header keys and values.
 */
public class HeaderParamLocation extends ParamLocation<ParamMetadata<HeaderParamSerializationStyle>>
{
	public HeaderParamLocation( EmptyObject empty )
	{
		super(EmptyObject.EMPTY);
	}


	public HeaderParamLocation( StringBuf buf )
	{
		super(EmptyObject.EMPTY);
		ParamLocation.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_ParamLocation(this, buf);
	}


	public static Object __hx_createEmpty()
	{
		return new HeaderParamLocation(EmptyObject.EMPTY);
	}


	public static Object __hx_create( Array arr )
	{
		return new HeaderParamLocation(((StringBuf) ( arr.__get(0) ) ));
	}


	@Override
	public void addPrefix()
	{
		this.mBuf.add(this.mMeta.field.get_nameInSchema());
		this.mBuf.add(": ");
	}


	@Override
	public void addArrayDelimiter()
	{
		this.mBuf.add(",");
	}


	@Override
	public void addObjectKey( String name, String key )
	{
		this.mBuf.add(key);
	}


	@Override
	public void addObjectAssigner( String name, String key )
	{
		this.mBuf.add(this.mMeta.explode ? "=" : ",");
	}


	@Override
	public void addObjectDelimiter( String name, String key )
	{
		this.mBuf.add(",");
	}


	/**
	 * Header values are sent as they are; line breaks would end the header, so they become spaces.
	 */
	@Override
	public void addValueWithEncoding( String value )
	{
		this.mBuf.add(( value == null ) ? "null" : value.replace('\r', ' ').replace('\n', ' '));
	}


}
