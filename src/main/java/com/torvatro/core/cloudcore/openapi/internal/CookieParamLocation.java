package com.torvatro.core.cloudcore.openapi.internal;

import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.Std;
import haxe.root.StringBuf;
import haxe.root.StringTools;

/**
 * Writes one cookie as "name=value" (form style: array items and object members joined with ",").
 * The operation joins cookies with "; " into the value of one Cookie header.
 */
public class CookieParamLocation extends ParamLocation<CookieParamMetadata>
{
	public CookieParamLocation( EmptyObject empty )
	{
		super(EmptyObject.EMPTY);
	}


	public CookieParamLocation( StringBuf buf )
	{
		super(EmptyObject.EMPTY);
		ParamLocation.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_ParamLocation(this, buf);
	}


	public static Object __hx_createEmpty()
	{
		return new CookieParamLocation(EmptyObject.EMPTY);
	}


	public static Object __hx_create( Array arr )
	{
		return new CookieParamLocation(((StringBuf) ( arr.__get(0) ) ));
	}


	@Override
	public void addPrefix()
	{
		this.mBuf.add(this.mMeta.field.get_nameInSchema());
		this.mBuf.add("=");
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
		this.mBuf.add(",");
	}


	@Override
	public void addObjectDelimiter( String name, String key )
	{
		this.mBuf.add(",");
	}


	/**
	 * Cookie values may not hold ";", "," or blanks, so values are URL-encoded.
	 */
	@Override
	public void addValueWithEncoding( String value )
	{
		this.mBuf.add(StringTools.urlEncode(Std.string(value)));
	}


}
