/*
 * Fills an existing OpenApiObject from JSON text or from an already-parsed dynamic value.
 * deserializeFromJson parses the text and hands the result to deserializeFromDict.
 * deserializeFromDict builds a ClassFieldMeta for the target's runtime class and lets it copy
 * values into the target held in mObj. The target is fixed at construction, so one deserializer
 * writes into one object. The remaining members serve the Haxe runtime's reflective field access
 * and invocation by name.
 */
package com.torvatro.core.cloudcore.openapi.internal;

import com.torvatro.core.util.Asserts;

import haxe.format.JsonParser;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Exceptions;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Std;
import haxe.root.Type;

import unnamed.CloudCoreException;

public class OpenApiObjectDeserializer extends HxObject
{
	/**
	 * Runtime-only constructor that leaves mObj null, so __hx_createEmpty can build a deserializer
	 * before its fields are set by name.
	 */
	public OpenApiObjectDeserializer( EmptyObject empty )
	{
	}
	
	
	public OpenApiObjectDeserializer( OpenApiObject obj )
	{
		OpenApiObjectDeserializer.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_OpenApiObjectDeserializer(this, obj);
	}
	
	
	public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_internal_OpenApiObjectDeserializer( OpenApiObjectDeserializer __hx_this, OpenApiObject obj )
	{
		// A null target is reported through Asserts with the checked expression and source
		// location. The assignment below still runs if that call returns.
		if ( obj == null )
		{
			Asserts.INTERNAL_fail(false, false, "obj != null", null, new DynamicObject(new String[]{ "className", "fileName", "methodName" }, new Object[]{ "com.torvatro.core.cloudcore.openapi.internal.OpenApiObjectDeserializer", "OpenApiObjectDeserializer.hx", "new" }, new String[]{ "lineNumber" }, new double[]{ ((double) 17 ) }));
		}
		
		__hx_this.mObj = obj;
	}
	
	
	public static Object __hx_createEmpty()
	{
		return new OpenApiObjectDeserializer(((EmptyObject) ( EmptyObject.EMPTY ) ));
	}
	
	
	/**
	 * Reflective factory that takes the target object from the first array element.
	 */
	public static Object __hx_create( Array arr )
	{
		return new OpenApiObjectDeserializer(((OpenApiObject) ( arr.__get(0) ) ));
	}
	
	/**
	 * Target object that every deserialize call writes into, shared by both entry points.
	 */
	public OpenApiObject mObj;
	
	@Override
	public Object __hx_setField( String field, Object value, boolean handleProperties )
	{
		// Dispatches on the name's hash, then confirms with equals because distinct names can
		// share a hash. Unknown names fall through to the base class.
		switch ( field.hashCode() )
		{
			case 3326282:
			{
				if ( field.equals("mObj") )
				{
					return this.mObj = ((OpenApiObject) ( value ) );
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
			case 3326282:
			{
				if ( field.equals("mObj") )
				{
					if ( ( this.mObj == null ) )
					{
						return null;
					}
					
					return this.mObj;
				}
				else
				{
					return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
					
				}
				
			}
			
			
			case 447480607:
			{
				if ( field.equals("deserializeFromDict") )
				{
					// Returns a closure bound to this instance, so the method can be called later
					// through the runtime.
					return new Closure(this, "deserializeFromDict");
				}
				else
				{
					return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
					
				}
				
			}
			
			
			case 447669329:
			{
				if ( field.equals("deserializeFromJson") )
				{
					return new Closure(this, "deserializeFromJson");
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
			case 447480607:
			{
				if ( field.equals("deserializeFromDict") )
				{
					this.deserializeFromDict(dynargs.__get(0));
				}
				else
				{
					return super.__hx_invokeField(field, dynargs);
				}
				
				break;
			}
			
			
			case 447669329:
			{
				if ( field.equals("deserializeFromJson") )
				{
					this.deserializeFromJson(Runtime.toString(dynargs.__get(0)));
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
		
		// Both known methods return nothing, so a matched invocation yields null.
		return null;
	}
	
	
	@Override
	public void __hx_getFields( Array<String> baseArr )
	{
		// This class's field is pushed before the base class adds its own, so mObj precedes the
		// inherited names.
		baseArr.push("mObj");
		super.__hx_getFields(baseArr);
	}
	
	
	public void deserializeFromDict( Object obj )
	{
		// A null input leaves the target untouched instead of failing.
		if ( ( obj != null ) )
		{
			// Uses the target's runtime class so the metadata matches the concrete object being
			// filled. A fresh ClassFieldMeta is built on every call.
			Class<?> aClass = ((Class<?> ) Type.getClass(this.mObj) );
			new ClassFieldMeta<>(aClass, null, null, null, null, null, null, null).deserializeFromDict(obj, this.mObj);
		}
		
	}
	
	
	public void deserializeFromJson( String json )
	{
		Object parsed;
		try 
		{
			// Parses the whole text before anything is written, so a parse error leaves the target
			// as it was.
			parsed = new JsonParser(Runtime.toString(json)).parseRec();
		}
		catch ( Throwable ex ) {
			
			// Records the caught throwable with the runtime, then unwraps a HaxeException to its
			// payload so the message shows the original error value.
			Exceptions.setException(ex);
			Object e = ( ex instanceof HaxeException ) ? ((HaxeException) ex).obj : ex;
			
			// Rethrows as a CloudCoreException with the parser's error text in quotes, wrapped so
			// it propagates as a Java throwable.
			throw HaxeException.wrap(new CloudCoreException(Runtime.toString(( "JSON parsing exception encountered during OpenApiObject deserialization: \"" + Std.string(e) + "\"" ))));
		}
		
		// Reached only after a successful parse. A JSON literal null parses to null, which
		// deserializeFromDict ignores.
		this.deserializeFromDict(parsed);
	}
	
	
}
