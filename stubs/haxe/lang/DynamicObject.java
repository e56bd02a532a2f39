// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.lang;

import haxe.root.Array;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An anonymous Haxe object ({ a : 1, b : "x" }): fields are created by setting them. The
 * constructor takes the initial Dynamic fields and, separately, the Float fields.
 */
public class DynamicObject extends HxObject
{
	private final LinkedHashMap<String, Object> fields = new LinkedHashMap<String, Object>();

	public DynamicObject()
	{
	}

	public DynamicObject(EmptyObject empty)
	{
	}

	public DynamicObject(String[] fields, Object[] values, String[] fields_f, double[] values_f)
	{
		if (fields != null)
		{
			for (int i = 0; i < fields.length; i++)
			{
				this.fields.put(fields[i], values[i]);
			}
		}
		if (fields_f != null)
		{
			for (int i = 0; i < fields_f.length; i++)
			{
				this.fields.put(fields_f[i], values_f[i]);
			}
		}
	}

	public boolean __hx_deleteField(String field)
	{
		if (!this.fields.containsKey(field))
		{
			return false;
		}
		this.fields.remove(field);
		return true;
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (this.fields.containsKey(field))
		{
			return this.fields.get(field);
		}
		// An anonymous object's missing field reads as null (undefined for a check), as in Haxe.
		return isCheck ? Runtime.undefined : null;
	}

	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		return Runtime.toDouble(this.__hx_getField(field, throwErrors, false, handleProperties));
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		this.fields.put(field, value);
		return value;
	}

	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		this.fields.put(field, value);
		return value;
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs)
	{
		Object value = this.fields.get(field);
		if (value instanceof Function)
		{
			return ((Function) value).__hx_invokeDynamic(dynargs);
		}
		if (field.equals("toString") && dynargs.length == 0)
		{
			return this.toString();
		}
		throw HaxeException.wrap("Field " + field + " is not a function");
	}

	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		for (String name : this.fields.keySet())
		{
			baseArr.push(name);
		}
	}

	@Override
	public String toString()
	{
		Object custom = this.fields.get("toString");
		if (custom instanceof Function)
		{
			return Runtime.toString(((Function) custom).__hx_invoke0_o());
		}
		StringBuilder sb = new StringBuilder("{");
		boolean first = true;
		for (Map.Entry<String, Object> e : this.fields.entrySet())
		{
			sb.append(first ? " " : ", ");
			first = false;
			sb.append(e.getKey()).append(" : ").append(haxe.root.Std.string(e.getValue()));
		}
		if (!first)
		{
			sb.append(' ');
		}
		return sb.append('}').toString();
	}
}
