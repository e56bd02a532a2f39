// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.root;

import haxe.lang.Function;
import haxe.lang.Runtime;

/** Haxe's Reflect: fields by name and calls of function values. */
public final class Reflect
{
	private Reflect()
	{
	}

	/** The field's value, or null when o has no such field. */
	public static Object field(Object o, String field)
	{
		if (o == null)
		{
			return null;
		}
		return Runtime.getField(o, field, false);
	}

	public static void setField(Object o, String field, Object value)
	{
		Runtime.setField(o, field, value);
	}

	/** Like field, but through the get_ accessor when the object has one. */
	public static Object getProperty(Object o, String field)
	{
		if (o == null)
		{
			return null;
		}
		if (o instanceof haxe.lang.IHxObject)
		{
			return ((haxe.lang.IHxObject) o).__hx_getField(field, false, false, true);
		}
		if (Runtime.slowHasField(o, "get_" + field))
		{
			return Runtime.slowCallField(o, "get_" + field, new Array<Object>());
		}
		return Runtime.getField(o, field, false);
	}

	/** Calls func (a function value) with args; o is the object it was read from. */
	public static Object callMethod(Object o, Object func, Array args)
	{
		if (args == null)
		{
			args = new Array<Object>();
		}
		return ((Function) func).__hx_invokeDynamic(args);
	}
}
