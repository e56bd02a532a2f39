/*
 * Writes an OpenApiObject into a caller-supplied StringBuf. It builds a ClassFieldMeta for the
 * object's runtime class and lets it serialize through a StringBufOutput that wraps the buffer.
 * The buffer is set once at construction and every serialize call appends to it, so objects
 * written by one serializer end up concatenated in the same buffer. Other members back the Haxe
 * runtime's access to fields and methods by name.
 */
package com.torvatro.core.cloudcore.openapi.internal;

import com.torvatro.core.util.Asserts;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.StringBuf;
import haxe.root.Type;

public class OpenApiObjectSerializer extends HxObject
{
	/**
	 * Runtime-only constructor that leaves mBuf null until it is set through __hx_setField.
	 */
	public OpenApiObjectSerializer( EmptyObject empty )
	{
	}
	
	
	public OpenApiObjectSerializer( StringBuf buf )
	{
		OpenApiObjectSerializer.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_OpenApiObjectSerializer(this, buf);
	}
	
	
	public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_internal_OpenApiObjectSerializer( OpenApiObjectSerializer __hx_this, StringBuf buf )
	{
		// A null buffer is reported through Asserts with the checked expression and source
		// location.
		if ( buf == null )
		{
			Asserts.INTERNAL_fail(false, false, "buf != null", null, new DynamicObject(new String[]{ "className", "fileName", "methodName" }, new Object[]{ "com.torvatro.core.cloudcore.openapi.internal.OpenApiObjectSerializer", "OpenApiObjectSerializer.hx", "new" }, new String[]{ "lineNumber" }, new double[]{ ((double) 16 ) }));
		}
		
		__hx_this.mBuf = buf;
	}
	
	
	public static Object __hx_createEmpty()
	{
		return new OpenApiObjectSerializer(((EmptyObject) ( EmptyObject.EMPTY ) ));
	}
	
	
	public static Object __hx_create( Array arr )
	{
		return new OpenApiObjectSerializer(((StringBuf) ( arr.__get(0) ) ));
	}
	
	/**
	 * Destination shared by every serialize call. Nothing here clears it between calls.
	 */
	public StringBuf mBuf;
	
	@Override
	public Object __hx_setField( String field, Object value, boolean handleProperties )
	{
		// Matches the hash first, then uses equals to rule out a different name with the same
		// hash.
		switch ( field.hashCode() )
		{
			case 3314374:
			{
				if ( field.equals("mBuf") )
				{
					return this.mBuf = ((StringBuf) ( value ) );
				}
				else
				{
					return super.__hx_setField(field, value, handleProperties);
					
				}
				
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
				
			}
			
		}
		
	}
	
	
	@Override
	public Object __hx_getField( String field, boolean throwErrors, boolean isCheck, boolean handleProperties )
	{
		switch ( field.hashCode() )
		{
			case 3314374:
			{
				if ( field.equals("mBuf") )
				{
					if ( ( this.mBuf == null ) )
					{
						return null;
					}
					
					return this.mBuf;
				}
				else
				{
					return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
					
				}
				
			}
			
			
			case -573479200:
			{
				if ( field.equals("serialize") )
				{
					return new Closure(this, "serialize");
				}
				else
				{
					return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
					
				}
				
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
				
			}
			
		}
		
	}
	
	
	@Override
	public Object __hx_invokeField( String field, Array dynargs )
	{
		switch ( field.hashCode() )
		{
			case -573479200:
			{
				if ( field.equals("serialize") )
				{
					// The first argument is cast to OpenApiObject. The call returns nothing, so
					// the invocation yields null.
					this.serialize(((OpenApiObject) ( dynargs.__get(0) ) ));
				}
				else
				{
					return super.__hx_invokeField(field, dynargs);
				}
				
				break;
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
				
			}
			
		}
		
		return null;
	}
	
	
	@Override
	public void __hx_getFields( Array<String> baseArr )
	{
		baseArr.push("mBuf");
		super.__hx_getFields(baseArr);
	}
	
	
	public void serialize( OpenApiObject obj )
	{
		// A null object appends nothing to the buffer.
		if ( ( obj != null ) )
		{
			Class<?> aClass = ((Class<?> ) Type.getClass(obj) );
			// Wraps the shared buffer in a new StringBufOutput on each call. The final null
			// argument is passed through to ClassFieldMeta as given.
			new ClassFieldMeta<>(aClass, null, null, null, null, null, null, null).serialize(new StringBufOutput(this.mBuf), obj, null);
		}
		
	}
	
	
}
