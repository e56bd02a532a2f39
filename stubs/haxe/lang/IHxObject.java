// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.lang;

import haxe.root.Array;

/**
 * Dynamic access to the fields of a Haxe object. Generated classes answer through switch tables;
 * a plain Java class that implements a Haxe interface gets these defaults, which use reflection.
 */
public interface IHxObject
{
	default Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		return Runtime.slowGetField(this, field, throwErrors, isCheck);
	}

	default double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		return Runtime.toDouble(Runtime.slowGetField(this, field, throwErrors, false));
	}

	default Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		return Runtime.slowSetField(this, field, value);
	}

	default double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		Runtime.slowSetField(this, field, value);
		return value;
	}

	default Object __hx_invokeField(String field, Array dynargs)
	{
		return Runtime.slowCallField(this, field, dynargs);
	}

	default void __hx_getFields(Array<String> baseArr)
	{
		Runtime.slowGetFields(this, baseArr);
	}
}
