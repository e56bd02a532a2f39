/*
 * Writes one OpenAPI path parameter into the shared buffer, choosing separators from the
 * metadata's style (SIMPLE, LABEL or MATRIX) and its explode flag. ParamLocation.serialize stores
 * the metadata and calls addPrefix. After that the field descriptor drives the hooks here for
 * keys, assigners, delimiters and encoded values. For example, in LABEL style addPrefix writes
 * '.', and addArrayDelimiter writes '.' when exploded or ',' otherwise.
 */
package com.torvatro.core.cloudcore.openapi.internal;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.Std;
import haxe.root.StringBuf;
import haxe.root.StringTools;

public class PathParamLocation extends ParamLocation<PathParamMetadata>
{
	public PathParamLocation( EmptyObject empty )
	{
		super(((EmptyObject) ( EmptyObject.EMPTY ) ));
	}
	
	
	public PathParamLocation( StringBuf buf )
	{
		super(((EmptyObject) ( EmptyObject.EMPTY ) ));
		PathParamLocation.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_PathParamLocation(this, buf);
	}
	
	
	public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_internal_PathParamLocation(PathParamLocation __hx_this, StringBuf buf)
	{
		ParamLocation.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_ParamLocation(__hx_this, buf);
	}
	
	
	public static Object __hx_createEmpty()
	{
		return new PathParamLocation(((EmptyObject) ( EmptyObject.EMPTY ) ));
	}
	
	
	public static Object __hx_create( Array arr )
	{
		return new PathParamLocation(((StringBuf) ( arr.__get(0) ) ));
	}
	
	
	@Override
	public Object __hx_getField( String field, boolean throwErrors, boolean isCheck, boolean handleProperties )
	{
		// Switches on the name itself. Unlisted names, including those of inherited fields, go to
		// ParamLocation.
		switch ( field )
		{
			case "addValueWithEncoding":
			{
				return new Closure(this, "addValueWithEncoding");
			}
			
			
			case "addObjectAssigner":
			{
				return new Closure(this, "addObjectAssigner");
			}
			
			
			case "addValueKey":
			{
				return new Closure(this, "addValueKey");
			}
			
			
			case "addValueAssigner":
			{
				return new Closure(this, "addValueAssigner");
			}
			
			
			case "addObjectKey":
			{
				return new Closure(this, "addObjectKey");
			}
			
			
			case "addObjectDelimiter":
			{
				return new Closure(this, "addObjectDelimiter");
			}
			
			
			case "addPrefix":
			{
				return new Closure(this, "addPrefix");
			}
			
			
			case "addArrayDelimiter":
			{
				return new Closure(this, "addArrayDelimiter");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
				
			}
			
		}
		
	}
	
	
	@Override
	public void addArrayDelimiter( )
	{
		// Reads mMeta, so this is valid only after serialize has stored the metadata.
		PathParamSerializationStyle _g = this.mMeta.style;
		switch ( _g )
		{
			// SIMPLE always separates items with a comma, whatever explode says.
			case SIMPLE:
			{
				this.mBuf.add(",");
				break;
			}
			
			
			case LABEL:
			{
				if ( this.mMeta.explode )
				{
					this.mBuf.add(".");
				}
				else
				{
					this.mBuf.add(",");
				}
				
				break;
			}
			
			
			// Exploded MATRIX adds nothing between items.
			case MATRIX:
			{
				if ( ! ( this.mMeta.explode ) )
				{
					this.mBuf.add(",");
				}
				
				break;
			}
			
			
			// Any other style writes no delimiter.
			default:
			{
				break;
			}
			
		}
		
	}
	
	
	@Override
	public void addObjectAssigner( String name, String keyDelimiter )
	{
		PathParamSerializationStyle _g = this.mMeta.style;
		// Unexploded MATRIX separates key and value with a comma, while exploded MATRIX writes
		// nothing here.
		if ( ( _g == PathParamSerializationStyle.MATRIX ) )
		{
			if ( ! ( this.mMeta.explode ) )
			{
				this.mBuf.add(",");
			}
			
		}
		else
		{
			// All other styles write '=' between key and value when exploded and ',' otherwise, so
			// key role and value admin become role=admin or role,admin.
			if ( this.mMeta.explode )
			{
				this.mBuf.add("=");
			}
			else
			{
				this.mBuf.add(",");
			}
			
		}
		
	}
	
	
	@Override
	public void addObjectDelimiter( String name, String keyDelimiter )
	{
		PathParamSerializationStyle _g = this.mMeta.style;
		// Makes the same choices as addArrayDelimiter, so the separator between object entries
		// matches the one between array items.
		switch ( _g )
		{
			case SIMPLE:
			{
				this.mBuf.add(",");
				break;
			}
			
			
			case LABEL:
			{
				if ( this.mMeta.explode )
				{
					this.mBuf.add(".");
				}
				else
				{
					this.mBuf.add(",");
				}
				
				break;
			}
			
			
			case MATRIX:
			{
				if ( ! ( this.mMeta.explode ) )
				{
					this.mBuf.add(",");
				}
				
				break;
			}
			
			
			default:
			{
				break;
			}
			
		}
		
	}
	
	
	@Override
	public void addObjectKey( String name, String key )
	{
		PathParamSerializationStyle _g = this.mMeta.style;
		// The key is written in every case except exploded MATRIX, which writes no object key
		// here.
		if ( ( _g != PathParamSerializationStyle.MATRIX ) || ! ( this.mMeta.explode ) )
		{
			this.mBuf.add(key);
		}
		
	}
	
	
	@Override
	public void addPrefix( )
	{
		PathParamSerializationStyle _g = this.mMeta.style;
		switch ( _g )
		{
			// LABEL starts the parameter with '.'.
			case LABEL:
			{
				this.mBuf.add(".");
				break;
			}
			
			
			case MATRIX:
			{
				// Unexploded MATRIX writes ';', the schema name and '=', so a parameter named id
				// starts as ;id=. Exploded MATRIX and SIMPLE write nothing here.
				if ( ! ( this.mMeta.explode ) )
				{
					this.mBuf.add(";");
					this.mBuf.add(this.mMeta.field.get_nameInSchema());
					this.mBuf.add("=");
				}
				
				break;
			}
			
			
			default:
			{
				break;
			}
			
		}
		
	}
	
	
	@Override
	public void addValueAssigner( String keyDelimiter )
	{
		// Only exploded MATRIX writes '=' between a key and its value; every other combination
		// writes nothing.
		PathParamSerializationStyle _g = this.mMeta.style;
		if ( ( _g == PathParamSerializationStyle.MATRIX ) )
		{
			if ( this.mMeta.explode )
			{
				this.mBuf.add("=");
			}
			
		}
		
	}
	
	
	@Override
	public void addValueKey( String key )
	{
		// Only exploded MATRIX writes ';' followed by the key, so key id gives the text ;id.
		PathParamSerializationStyle _g = this.mMeta.style;
		if ( ( _g == PathParamSerializationStyle.MATRIX ) )
		{
			if ( this.mMeta.explode )
			{
				this.mBuf.add(";");
				this.mBuf.add(key);
			}
			
		}
		
	}
	
	
	@Override
	public void addValueWithEncoding( String value )
	{
		// URL-encodes the value's string form before appending, so reserved characters such as '/'
		// or ',' in a value are escaped rather than written as separators. A null value becomes
		// the text null via Std.string.
		this.mBuf.add(StringTools.urlEncode(Std.string(value)));
	}
	
	
}
