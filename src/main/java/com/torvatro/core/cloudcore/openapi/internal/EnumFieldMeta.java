package com.torvatro.core.cloudcore.openapi.internal;

import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Std;
import haxe.root.Type;

import unnamed.CloudCoreException;

/**
 * Descriptor for a field holding one of a fixed set of strings. The generated enums name their
 * constants after the schema values (SourceType.appLinear is "appLinear"), so the text on the wire
 * is the constant's name. A value this client does not know reads as null, so a server adding a
 * new value does not fail the whole response.
 */
public class EnumFieldMeta<E> extends FieldDescriptor<E>
{
	public EnumFieldMeta( EmptyObject empty )
	{
		super(empty);
	}


	public EnumFieldMeta( Class<E> enumClass, String nameInSchema, String nameInCode, Object isRequired, Object isNullable )
	{
		super(EmptyObject.EMPTY);
		EnumFieldMeta.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_EnumFieldMetadata(this, enumClass, nameInSchema, nameInCode, isRequired, isNullable);
	}


	public static <E_c> void __hx_ctor_com_torvatro_core_cloudcore_openapi_internal_EnumFieldMetadata( EnumFieldMeta<E_c> instance, Class<E_c> enumClass, String nameInSchema, String nameInCode, Object isRequired, Object isNullable )
	{
		FieldDescriptor.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_FieldMetadata(instance, nameInSchema, nameInCode, ( isRequired != null ) && Runtime.toBool(isRequired), ( isNullable != null ) && Runtime.toBool(isNullable));
		instance.mEnumClass = enumClass;
	}


	public Class<E> mEnumClass;

	public static String valueName( Object value )
	{
		if ( value instanceof Enum )
		{
			return ((Enum<?>) value).name();
		}

		return Type.enumConstructor(value);
	}


	@Override
	public E deserialize( Object value, String context )
	{
		if ( !( value instanceof String ) )
		{
			throw HaxeException.wrap(new CloudCoreException("Field \"" + context + "\" is type " + Std.string(Type.typeof(value)) + ", but expected enum string type."));
		}

		E[] constants = this.mEnumClass.getEnumConstants();
		if ( constants != null )
		{
			// Exact match first, then one that ignores case and "_" / "-" (a schema value
			// "LIVE_TV" still finds liveTv).
			for ( E constant : constants )
			{
				if ( EnumFieldMeta.valueName(constant).equals(value) )
				{
					return constant;
				}

			}

			String wanted = EnumFieldMeta.normalize((String) value);
			for ( E constant : constants )
			{
				if ( EnumFieldMeta.normalize(EnumFieldMeta.valueName(constant)).equals(wanted) )
				{
					return constant;
				}

			}

		}

		return null;
	}


	public static String normalize( String text )
	{
		return text.replace("_", "").replace("-", "").toLowerCase(java.util.Locale.ROOT);
	}


	@Override
	public void serialize( FieldLocation location, E value, String fieldNameInCode )
	{
		super.serialize(location, value, fieldNameInCode);
		location.addValueWithEncoding(EnumFieldMeta.valueName(value));
	}


	public static Object __hx_createEmpty()
	{
		return new EnumFieldMeta<Object>(EmptyObject.EMPTY);
	}


	@SuppressWarnings("unchecked")
	public static Object __hx_create( Array p )
	{
		return new EnumFieldMeta<Object>(((Class<Object>) p.__get(0)), Runtime.toString(p.__get(1)), Runtime.toString(p.__get(2)), p.__get(3), p.__get(4));
	}


}
