/*
 * Base for writing one parameter into the StringBuf inherited from FieldLocation. serialize stores
 * the parameter's metadata in mMeta and writes a prefix. It then asks the metadata's field
 * descriptor to serialize the value through this location under its schema name. addPrefix writes
 * nothing here, so subclasses override it and the add hooks of FieldLocation to produce a
 * style-specific layout. Those overrides read mMeta, which is only set once serialize has started.
 * The remaining members let the Haxe runtime read, write and call members by name.
 */
package com.torvatro.core.cloudcore.openapi.internal;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.StringBuf;

public class ParamLocation<Meta>extends FieldLocation
{
	/**
	 * Runtime-only constructor that skips FieldLocation setup, leaving the buffer unset.
	 */
	public ParamLocation( EmptyObject empty )
	{
		super(((EmptyObject) ( EmptyObject.EMPTY ) ));
	}
	
	
	public ParamLocation( StringBuf buf )
	{
		// The base is first built empty and then initialized with the buffer through the static
		// initializer chain, which subclasses reuse.
		super(((EmptyObject) ( EmptyObject.EMPTY ) ));
		ParamLocation.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_ParamLocation(this, buf);
	}
	
	
	@SuppressWarnings("unchecked")
	public static <Meta_c> void __hx_ctor_com_torvatro_core_cloudcore_openapi_internal_ParamLocation(ParamLocation<Meta_c> __hx_this, StringBuf buf)
	{
		FieldLocation.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_FieldLocation(__hx_this, buf);
	}
	
	
	public static Object __hx_createEmpty()
	{
		return new ParamLocation<>(((EmptyObject) ( EmptyObject.EMPTY ) ));
	}
	
	
	public static Object __hx_create( Array arr )
	{
		return new ParamLocation<>(((StringBuf) ( arr.__get(0) ) ));
	}
	
	/**
	 * Metadata of the parameter currently being written. It is null until the first serialize call
	 * and replaced on each call, so overlapping calls on one instance would overwrite it.
	 */
	public Meta mMeta;
	/**
	 * On the numeric write path the double is boxed as a Double before the unchecked cast, so
	 * mMeta then holds a Double whatever Meta is.
	 */
	@Override
	public double __hx_setField_f( String field, double value, boolean handleProperties )
	{
		switch ( field.hashCode() )
		{
			case 103058450:
			{
				if ( field.equals("mMeta") )
				{
					this.mMeta = ((Meta) ( Double.valueOf(value) ) );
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
			case 103058450:
			{
				if ( field.equals("mMeta") )
				{
					return this.mMeta = ((Meta) ( value ) );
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
			case 103058450:
			{
				if ( field.equals("mMeta") )
				{
					// Converts the stored metadata to a double through the runtime. This is only
					// meaningful when mMeta holds a number.
					return Runtime.toDouble(this.mMeta);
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
			case 103058450:
			{
				if ( field.equals("mMeta") )
				{
					if ( ( this.mMeta == null ) )
					{
						return null;
					}
					
					return this.mMeta;
				}
				else
				{
					return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
					
				}
				
			}
			
			
			case -87270765:
			{
				if ( field.equals("addPrefix") )
				{
					return new Closure(this, "addPrefix");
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
			case -87270765:
			{
				if ( field.equals("addPrefix") )
				{
					this.addPrefix();
				}
				else
				{
					return super.__hx_invokeField(field, dynargs);
				}
				
				break;
			}
			
			
			case -573479200:
			{
				if ( field.equals("serialize") )
				{
					// Arguments are taken by position: the first is the metadata and the second is
					// the output object.
					this.serialize(((Meta) ( dynargs.__get(0) ) ), dynargs.__get(1));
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
		baseArr.push("mMeta");
		super.__hx_getFields(baseArr);
	}
	
	
	/**
	 * Writes nothing by default. serialize calls it before the value, so an override controls what
	 * precedes the parameter.
	 */
	public void addPrefix( )
	{
	}
	
	
	public void serialize( Meta meta, Object output )
	{
		// The metadata must be stored before addPrefix, because overrides read the style and
		// explode flag from mMeta.
		this.mMeta = meta;
		// The prefix is written first, so it lands in the buffer ahead of the value. The field
		// descriptor is then looked up dynamically as mMeta.field, and its schema name is passed
		// as the key.
		this.addPrefix();
		((FieldDescriptor) ( Runtime.getField(this.mMeta, "field", true) ) ).serialize(this, output, ((FieldDescriptor) ( Runtime.getField(this.mMeta, "field", true) ) ).get_nameInSchema());
	}
	
	
}
