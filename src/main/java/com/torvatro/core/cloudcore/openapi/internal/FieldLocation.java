package com.torvatro.core.cloudcore.openapi.internal;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.StringBuf;

/**
 * Where a field value is written: a request body, a path, a query string, a header or a cookie.
 * Field descriptors write through these hooks, and each location decides the text that separates
 * keys, values, array items and object members. This base writes plain text with no decoration.
 */
public class FieldLocation extends HxObject
{
	public FieldLocation( EmptyObject empty )
	{
	}


	public FieldLocation( StringBuf buf )
	{
		FieldLocation.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_FieldLocation(this, buf);
	}


	public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_internal_FieldLocation( FieldLocation __hx_this, StringBuf buf )
	{
		__hx_this.mBuf = buf;
	}


	public static Object __hx_createEmpty()
	{
		return new FieldLocation(EmptyObject.EMPTY);
	}


	public static Object __hx_create( Array arr )
	{
		return new FieldLocation(((StringBuf) ( arr.__get(0) ) ));
	}

	/**
	 * The shared output buffer. Every hook appends to it and nothing is ever removed.
	 */
	public StringBuf mBuf;

	/**
	 * Raw text, written as given.
	 */
	public void addString( String text )
	{
		this.mBuf.add(text);
	}


	/**
	 * A scalar value in this location's encoding. The base writes it unchanged.
	 */
	public void addValueWithEncoding( String value )
	{
		this.mBuf.add(value);
	}


	/**
	 * The name in front of a value. The base writes none.
	 */
	public void addValueKey( String key )
	{
	}


	/**
	 * The text between a value's name and the value. The base writes none.
	 */
	public void addValueAssigner( String key )
	{
	}


	public void addArrayDelimiter()
	{
		this.mBuf.add(",");
	}


	public void addObjectKey( String name, String key )
	{
		this.mBuf.add(key);
	}


	public void addObjectAssigner( String name, String key )
	{
		this.mBuf.add("=");
	}


	public void addObjectDelimiter( String name, String key )
	{
		this.mBuf.add(",");
	}


	@Override
	public Object __hx_getField( String field, boolean throwErrors, boolean isCheck, boolean handleProperties )
	{
		if ( field.equals("mBuf") )
		{
			return this.mBuf;
		}

		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}


	@Override
	public Object __hx_setField( String field, Object value, boolean handleProperties )
	{
		if ( field.equals("mBuf") )
		{
			this.mBuf = ((StringBuf) ( value ) );
			return value;
		}

		return super.__hx_setField(field, value, handleProperties);
	}


	@Override
	public void __hx_getFields( Array<String> baseArr )
	{
		baseArr.push("mBuf");
		super.__hx_getFields(baseArr);
	}


}
