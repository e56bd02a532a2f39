/*
 * Converts date-time fields between wire text and haxe Date values for the OpenAPI
 * (de)serializers. deserialize takes numbers directly as milliseconds and hands strings to parse,
 * which tries several java.time formats in turn. serialize writes the key through the base class,
 * then the text from format, which is always a UTC instant ending in Z.
 */
package com.torvatro.core.cloudcore.openapi.internal;

import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Std;
import haxe.root.Type;

import unnamed.CloudCoreException;

/**
 * Descriptor for a date-time field. On the wire it is an RFC 3339 / ISO 8601 text such as
 * "2026-12-17T04:30:00Z" (an offset or fractional seconds are accepted when reading); in code it
 * is a haxe Date. Bare numbers are read as milliseconds since the epoch.
 */
public class DateFieldMeta extends FieldDescriptor<Date>
{
	public DateFieldMeta( EmptyObject empty )
	{
		super(empty);
	}


	public DateFieldMeta( String nameInSchema, String nameInCode, Object isRequired, Object isNullable )
	{
		super(EmptyObject.EMPTY);
		DateFieldMeta.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_DateFieldMetadata(this, nameInSchema, nameInCode, isRequired, isNullable);
	}


	public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_internal_DateFieldMetadata( DateFieldMeta instance, String nameInSchema, String nameInCode, Object isRequired, Object isNullable )
	{
		// A null isRequired or isNullable counts as false.
		FieldDescriptor.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_FieldMetadata(instance, nameInSchema, nameInCode, ( isRequired != null ) && Runtime.toBool(isRequired), ( isNullable != null ) && Runtime.toBool(isNullable));
	}


	public static String format( Date date )
	{
		// The haxe time is a double of milliseconds, cut to a long; 1500 gives
		// "1970-01-01T00:00:01.500Z", and whole seconds print without a fraction.
		return java.time.Instant.ofEpochMilli((long) date.getTime()).toString();
	}


	public static double parse( String text )
	{
		String trimmed = text.trim();
		try
		{
			// Text with an offset or Z is read here; "2026-12-17T04:30:00+02:00" yields the
			// instant 02:30 UTC.
			return java.time.OffsetDateTime.parse(trimmed).toInstant().toEpochMilli();
		}
		catch ( java.time.format.DateTimeParseException e )
		{
		}

		try
		{
			return java.time.Instant.parse(trimmed).toEpochMilli();
		}
		catch ( java.time.format.DateTimeParseException e )
		{
		}

		// A date-time without zone is taken as UTC, a plain date as its UTC midnight.
		try
		{
			return java.time.LocalDateTime.parse(trimmed).toInstant(java.time.ZoneOffset.UTC).toEpochMilli();
		}
		catch ( java.time.format.DateTimeParseException e )
		{
		}

		// Last attempt: if this fails too, its DateTimeParseException reaches deserialize, which
		// reports the field.
		return java.time.LocalDate.parse(trimmed).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
	}


	@Override
	public Date deserialize( Object value, String context )
	{
		if ( value instanceof Number )
		{
			// Integer, Long and Double values all become milliseconds since the epoch.
			return Date.fromTime(((Number) value).doubleValue());
		}

		if ( value instanceof String )
		{
			try
			{
				return Date.fromTime(DateFieldMeta.parse((String) value));
			}
			catch ( java.time.format.DateTimeParseException e )
			{
				throw HaxeException.wrap(new CloudCoreException("Field \"" + context + "\" value \"" + value + "\" is not a date-time."));
			}

		}

		throw HaxeException.wrap(new CloudCoreException("Field \"" + context + "\" is type " + Std.string(Type.typeof(value)) + ", but expected date-time string."));
	}


	@Override
	public boolean equals( Date lhs, Date rhs )
	{
		if ( lhs == null || rhs == null )
		{
			return lhs == rhs;
		}

		// Two Date objects for the same millisecond are equal even when they are different
		// objects.
		return lhs.getTime() == rhs.getTime();
	}


	@Override
	public void serialize( FieldLocation location, Date value, String fieldNameInCode )
	{
		super.serialize(location, value, fieldNameInCode);
		// Inside an object, ClassFieldMeta.serialize skips null members through isSerializable
		// before calling this.
		location.addValueWithEncoding(DateFieldMeta.format(value));
	}


	public static Object __hx_createEmpty()
	{
		return new DateFieldMeta(EmptyObject.EMPTY);
	}


	public static Object __hx_create( Array p )
	{
		return new DateFieldMeta(Runtime.toString(p.__get(0)), Runtime.toString(p.__get(1)), p.__get(2), p.__get(3));
	}


}
