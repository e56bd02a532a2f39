// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.lang;

import haxe.root.Array;

/**
 * Base class of every class compiled from Haxe. Generated subclasses override the __hx_* tables
 * for their own fields and call super for the rest; what reaches this class is looked up with
 * Java reflection (public fields and methods), and failing that is "not found" the Haxe way:
 * Runtime.undefined when only checking, an exception when throwErrors, null otherwise.
 */
public class HxObject implements IHxObject
{
	public HxObject()
	{
	}

	public HxObject(EmptyObject empty)
	{
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		return Runtime.slowGetField(this, field, throwErrors, isCheck);
	}

	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		Object value = this.__hx_getField(field, throwErrors, false, handleProperties);
		return Runtime.toDouble(value);
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		return Runtime.slowSetField(this, field, value);
	}

	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		this.__hx_setField(field, value, handleProperties);
		return value;
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs)
	{
		// A generated table that did not list the method: call it through reflection rather
		// than through its closure (which would come straight back here).
		return Runtime.slowCallField(this, field, dynargs);
	}

	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		// Generated subclasses push their own fields; nothing is declared here.
	}
}
