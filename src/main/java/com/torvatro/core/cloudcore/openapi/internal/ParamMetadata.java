/*
 * Holds how one parameter is serialized: a field descriptor, a style value of the generic type,
 * and an explode flag. The values are set at construction and can also be read and written by name
 * through the runtime's reflection hooks, which offer a numeric path for style. PathParamLocation
 * reads style and explode to choose its separators, so these values decide the text it produces.
 */
package com.torvatro.core.cloudcore.openapi.internal;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;

/**
* Property metadata. Describes how to serialize the property.
*/
public class ParamMetadata<ParamSerializationStyle>extends HxObject
{
	/**
	 * Runtime-only constructor that leaves field and style null and explode false.
	 */
	public ParamMetadata( EmptyObject empty )
	{
	}
	
	
	public ParamMetadata( FieldDescriptor field, ParamSerializationStyle style, boolean explode )
	{
		ParamMetadata.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_ParamMetadata(this, field, style, explode);
	}
	
	
	/**
	 * Static initializer, so subclasses such as PathParamMetadata can run the same assignments
	 * after building an empty base.
	 */
	public static <ParamSerializationStyle_c> void __hx_ctor_com_torvatro_core_cloudcore_openapi_internal_ParamMetadata(ParamMetadata<ParamSerializationStyle_c> __hx_this, FieldDescriptor field, ParamSerializationStyle_c style, boolean explode)
	{
		__hx_this.field = field;
		__hx_this.style = style;
		__hx_this.explode = explode;
	}
	
	
	public static Object __hx_createEmpty()
	{
		return new ParamMetadata<>(((EmptyObject) ( EmptyObject.EMPTY ) ));
	}
	
	
	public static Object __hx_create( Array arr )
	{
		// Reflective factory whose array items are the field descriptor, the style and explode, in
		// that order. explode is coerced to a boolean through the runtime.
		return new ParamMetadata<>(((FieldDescriptor) ( arr.__get(0) ) ), arr.__get(1), Runtime.toBool(arr.__get(2)));
	}
	
	/**
	* Field metadata.
	*/
	public FieldDescriptor field;
	
	/**
	* Serialization style.
	*/
	public ParamSerializationStyle style;
	
	/**
	 * Selects the exploded form. In PathParamLocation, for example, it picks '.' over ',' between
	 * LABEL items, and ';key' pairs instead of a single ';name=' prefix in MATRIX style.
	 */
	public boolean explode;
	@Override
	public double __hx_setField_f( String field, double value, boolean handleProperties )
	{
		// Only style accepts a numeric write here; field and explode go to the base class.
		switch ( field.hashCode() )
		{
			case 109780401:
			{
				if ( field.equals("style") )
				{
					// The double is boxed before the unchecked cast, so style then holds a Double.
					this.style = ((ParamSerializationStyle) ( Double.valueOf(value) ) );
					return Runtime.toDouble(value);
				}
				else
				{
					return super.__hx_setField_f(field, value, handleProperties);
					
				}
				
			}
			
			
			default:
			{
				return super.__hx_setField_f(field, value, handleProperties);
				
			}
			
		}
		
	}
	
	
	@Override
	public Object __hx_setField( String field, Object value, boolean handleProperties )
	{
		switch ( field.hashCode() )
		{
			case 109780401:
			{
				if ( field.equals("style") )
				{
					return this.style = ((ParamSerializationStyle) ( value ) );
				}
				else
				{
					return super.__hx_setField(field, value, handleProperties);
					
				}
				
			}
			
			
			case 97427706:
			{
				if ( field.equals("field") )
				{
					return this.field = ((FieldDescriptor) ( value ) );
				}
				else
				{
					return super.__hx_setField(field, value, handleProperties);
					
				}
				
			}
			
			
			case -1309148959:
			{
				if ( field.equals("explode") )
				{
					// Stores the value converted by the runtime's boolean coercion, but returns
					// the original value rather than the converted one.
					this.explode = Runtime.toBool(value);
					return value;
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
	public double __hx_getField_f( String field, boolean throwErrors, boolean handleProperties )
	{
		switch ( field.hashCode() )
		{
			case 109780401:
			{
				if ( field.equals("style") )
				{
					// Numeric read of style through the runtime, which is only meaningful when
					// style holds a number.
					return Runtime.toDouble(this.style);
				}
				else
				{
					return super.__hx_getField_f(field, throwErrors, handleProperties);
					
				}
				
			}
			
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
				
			}
			
		}
		
	}
	
	
	@Override
	public Object __hx_getField( String field, boolean throwErrors, boolean isCheck, boolean handleProperties )
	{
		switch ( field.hashCode() )
		{
			case 109780401:
			{
				if ( field.equals("style") )
				{
					if ( ( this.style == null ) )
					{
						return null;
					}
					
					return this.style;
				}
				else
				{
					return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
					
				}
				
			}
			
			
			case 97427706:
			{
				if ( field.equals("field") )
				{
					if ( ( this.field == null ) )
					{
						return null;
					}
					
					return this.field;
				}
				else
				{
					return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
					
				}
				
			}
			
			
			case -1309148959:
			{
				if ( field.equals("explode") )
				{
					// The boolean is boxed on return.
					return this.explode;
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
	public void __hx_getFields( Array<String> baseArr )
	{
		// Pushes the names in reverse order of declaration, before the base class adds its own.
		baseArr.push("explode");
		baseArr.push("style");
		baseArr.push("field");
		super.__hx_getFields(baseArr);
	}
	
	
}
