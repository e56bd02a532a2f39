package com.torvatro.core.cloudcore.openapi.internal;

import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Std;
import haxe.root.Type;

import unnamed.CloudCoreException;

/**
 * Metadata of one field of an OpenAPI object or operation: its name in the schema (the JSON key,
 * the parameter or header name), its name in code (the Java field) and whether it is required and
 * nullable. Subclasses know the value type and how to clone, compare, parse and write it.
 */
public class FieldDescriptor<T> extends HxObject
{
	public FieldDescriptor( EmptyObject empty )
	{
	}


	/**
	 * A null nameInCode means the field has the same name in code as in the schema.
	 */
	public static <T_c> void __hx_ctor_com_torvatro_core_cloudcore_openapi_internal_FieldMetadata( FieldDescriptor<T_c> __hx_this, String nameInSchema, String nameInCode, boolean isRequired, boolean isNullable )
	{
		__hx_this.mNameInSchema = nameInSchema;
		__hx_this.mNameInCode = ( nameInCode != null ) ? nameInCode : nameInSchema;
		__hx_this.mIsRequired = isRequired;
		__hx_this.mIsNullable = isNullable;
	}


	public String mNameInSchema;

	public String mNameInCode;

	public boolean mIsRequired;

	public boolean mIsNullable;

	public String get_nameInSchema()
	{
		return this.mNameInSchema;
	}


	public String get_nameInCode()
	{
		return this.mNameInCode;
	}


	public boolean get_isRequired()
	{
		return this.mIsRequired;
	}


	public boolean get_isNullable()
	{
		return this.mIsNullable;
	}


	/**
	 * Scalars are immutable, so the base returns the value itself.
	 */
	public T clone( T value )
	{
		return value;
	}


	public boolean equals( T lhs, T rhs )
	{
		if ( lhs == null || rhs == null )
		{
			return lhs == rhs;
		}

		return Runtime.eq(lhs, rhs) || lhs.equals(rhs);
	}


	/**
	 * A null value is left out of requests.
	 */
	public boolean isSerializable( T value )
	{
		return value != null;
	}


	/**
	 * Writes the key part for a named value. Subclasses then write the value itself. A null name
	 * (an array item in a body) writes no key.
	 */
	public void serialize( FieldLocation location, T value, String fieldNameInCode )
	{
		if ( fieldNameInCode != null )
		{
			location.addValueKey(fieldNameInCode);
			location.addValueAssigner(fieldNameInCode);
		}

	}


	/**
	 * Converts a parsed JSON value into the field's type. context names the field in error
	 * messages, e.g. "guideRows[2].title".
	 */
	public T deserialize( Object value, String context )
	{
		throw HaxeException.wrap(new CloudCoreException("Field \"" + context + "\" has no deserializer in " + Type.getClassName(Type.getClass(this))));
	}


	public String getStringFromDict( Object value, String context )
	{
		if ( !( value instanceof String ) )
		{
			throw HaxeException.wrap(new CloudCoreException("Field \"" + context + "\" is type " + Std.string(Type.typeof(value)) + ", but expected string type."));
		}

		return (String) value;
	}


	/**
	 * A JSON number arrives as Integer, Long or Double; a string holding a number is accepted as
	 * well, since query strings and headers carry numbers as text.
	 */
	public double getNumberFromDict( Object value, String context, String expected )
	{
		if ( value instanceof Number )
		{
			return ((Number) value).doubleValue();
		}

		if ( value instanceof String )
		{
			try
			{
				return Double.parseDouble(((String) value).trim());
			}
			catch ( NumberFormatException e )
			{
			}

		}

		throw HaxeException.wrap(new CloudCoreException("Field \"" + context + "\" is type " + Std.string(Type.typeof(value)) + ", but expected " + expected + " type."));
	}


	@Override
	public Object __hx_getField( String field, boolean throwErrors, boolean isCheck, boolean handleProperties )
	{
		switch ( field )
		{
			case "nameInSchema":
				return this.get_nameInSchema();
			case "nameInCode":
				return this.get_nameInCode();
			case "isRequired":
				return this.get_isRequired();
			case "isNullable":
				return this.get_isNullable();
			case "mNameInSchema":
				return this.mNameInSchema;
			case "mNameInCode":
				return this.mNameInCode;
			case "mIsRequired":
				return this.mIsRequired;
			case "mIsNullable":
				return this.mIsNullable;
			default:
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}

	}


	@Override
	public void __hx_getFields( Array<String> baseArr )
	{
		baseArr.push("mIsNullable");
		baseArr.push("mIsRequired");
		baseArr.push("mNameInCode");
		baseArr.push("mNameInSchema");
		super.__hx_getFields(baseArr);
	}


}
