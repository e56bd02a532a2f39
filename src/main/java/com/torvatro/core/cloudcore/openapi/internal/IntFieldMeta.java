/*
 * Parses, checks and writes a 32-bit integer field. deserialize gets a double from
 * getNumberFromDict and rejects NaN, fractions, infinities and anything outside the int range. It
 * then runs checkRange against the optional schema limits before boxing an Integer. serialize lets
 * the base descriptor write first and then appends the decimal digits, and equals compares two
 * values as ints, with null equal only to null.
 */
package com.torvatro.core.cloudcore.openapi.internal;

import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;
import haxe.root.Array;

import unnamed.CloudCoreException;

/**
 * Descriptor for a 32-bit integer field. The value travels as an Integer; the model's int field is
 * filled through its reflective setter.
 */
public class IntFieldMeta extends FieldDescriptor<Object>
{
	public IntFieldMeta( EmptyObject empty )
	{
		super(empty);
	}


	/**
	 * The Object arguments are boxed values, and null means the option is not set.
	 */
	public IntFieldMeta( String nameInSchema, String nameInCode, Object isRequired, Object isNullable, Object minimum, Object maximum, Object exclusiveMinimum, Object exclusiveMaximum, Object defaultValue )
	{
		super(EmptyObject.EMPTY);
		IntFieldMeta.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_IntFieldMetadata(this, nameInSchema, nameInCode, isRequired, isNullable, minimum, maximum, exclusiveMinimum, exclusiveMaximum, defaultValue);
	}


	/**
	 * The range limits are kept so that parsing can reject values outside them. A null isRequired
	 * or isNullable means false.
	 */
	public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_internal_IntFieldMetadata( IntFieldMeta instance, String nameInSchema, String nameInCode, Object isRequired, Object isNullable, Object minimum, Object maximum, Object exclusiveMinimum, Object exclusiveMaximum, Object defaultValue )
	{
		FieldDescriptor.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_FieldMetadata(instance, nameInSchema, nameInCode, ( isRequired != null ) && Runtime.toBool(isRequired), ( isNullable != null ) && Runtime.toBool(isNullable));
		// The limits stay boxed so that null can mean no limit, which checkRange tests before
		// converting.
		instance.mMinimum = minimum;
		instance.mMaximum = maximum;
		// The exclusive flags only change how a value equal to a set limit is treated.
		instance.mExclusiveMinimum = ( exclusiveMinimum != null ) && Runtime.toBool(exclusiveMinimum);
		instance.mExclusiveMaximum = ( exclusiveMaximum != null ) && Runtime.toBool(exclusiveMaximum);
	}


	public Object mMinimum;

	public Object mMaximum;

	public boolean mExclusiveMinimum;

	public boolean mExclusiveMaximum;

	@Override
	public Object deserialize( Object value, String context )
	{
		double number = this.getNumberFromDict(value, context, "integer");
		// NaN fails the first test because NaN never equals itself, 3.5 fails because floor gives
		// 3.0, and 2147483648.0 fails because it is one above Integer.MAX_VALUE.
		if ( number != Math.floor(number) || Double.isInfinite(number) || number > Integer.MAX_VALUE || number < Integer.MIN_VALUE )
		{
			throw HaxeException.wrap(new CloudCoreException("Field \"" + context + "\" is " + number + ", but expected integer type."));
		}

		this.checkRange(number, context);
		// The cast is exact here, as the checks above leave only whole numbers in int range.
		return Integer.valueOf((int) number);
	}


	public void checkRange( double number, String context )
	{
		if ( this.mMinimum != null )
		{
			double min = Runtime.toDouble(this.mMinimum);
			// With minimum 0, -1 is always rejected, and 0 is rejected only when mExclusiveMinimum
			// is set.
			if ( number < min || ( this.mExclusiveMinimum && number == min ) )
			{
				throw HaxeException.wrap(new CloudCoreException("Field \"" + context + "\" value " + number + " is below its minimum " + min + "."));
			}

		}

		if ( this.mMaximum != null )
		{
			double max = Runtime.toDouble(this.mMaximum);
			// With maximum 10, 11 is always rejected, and 10 is rejected only when
			// mExclusiveMaximum is set.
			if ( number > max || ( this.mExclusiveMaximum && number == max ) )
			{
				throw HaxeException.wrap(new CloudCoreException("Field \"" + context + "\" value " + number + " is above its maximum " + max + "."));
			}

		}

	}


	@Override
	public boolean equals( Object lhs, Object rhs )
	{
		if ( lhs == null || rhs == null )
		{
			return lhs == rhs;
		}

		// Both sides are compared as ints after Runtime.toInt, so the two boxed values need not
		// have the same type.
		return Runtime.toInt(lhs) == Runtime.toInt(rhs);
	}


	/**
	 * Numbers are written bare: no quotes in a body, nothing to encode in a parameter.
	 */
	@Override
	public void serialize( FieldLocation location, Object value, String fieldNameInCode )
	{
		super.serialize(location, value, fieldNameInCode);
		location.addString(Integer.toString(Runtime.toInt(value)));
	}


	public static Object __hx_createEmpty()
	{
		return new IntFieldMeta(EmptyObject.EMPTY);
	}


	public static Object __hx_create( Array p )
	{
		// The array holds the constructor arguments in parameter order, the two names first.
		return new IntFieldMeta(Runtime.toString(p.__get(0)), Runtime.toString(p.__get(1)), p.__get(2), p.__get(3), p.__get(4), p.__get(5), p.__get(6), p.__get(7), p.__get(8));
	}


}
