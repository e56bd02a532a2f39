// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.format;

import haxe.lang.Function;
import haxe.lang.IHxObject;
import haxe.lang.Runtime;
import haxe.root.Array;

/**
 * Haxe's JSON writer. Objects are written field by field (the fields their __hx_getFields table
 * lists; a StringMap as an object of its entries), arrays and lists as arrays, enum values as
 * their index, dates as their text, non-finite numbers as null. replacer(key, value), when given,
 * may substitute each value; space, when given, indents the output.
 */
public class JsonPrinter extends haxe.lang.HxObject
{
	private final StringBuilder buf = new StringBuilder();
	private final Function replacer;
	private final String indent;
	private int nind = 0;

	public JsonPrinter(Function replacer, String space)
	{
		this.replacer = replacer;
		this.indent = space;
	}

	public static String print(Object o, Function replacer, String space)
	{
		JsonPrinter printer = new JsonPrinter(replacer, space);
		printer.write("", o);
		return printer.buf.toString();
	}

	private void ipad()
	{
		if (this.indent != null)
		{
			for (int i = 0; i < this.nind; i++)
			{
				this.buf.append(this.indent);
			}
		}
	}

	private void newl()
	{
		if (this.indent != null)
		{
			this.buf.append('\n');
		}
	}

	@SuppressWarnings("rawtypes")
	private void write(Object key, Object v)
	{
		if (this.replacer != null)
		{
			v = this.replacer.__hx_invoke2_o(0.0, key, 0.0, v);
		}
		if (v == null)
		{
			this.buf.append("null");
		}
		else if (v instanceof String)
		{
			this.quote((String) v);
		}
		else if (v instanceof Boolean)
		{
			this.buf.append(((Boolean) v).booleanValue() ? "true" : "false");
		}
		else if (v instanceof Number)
		{
			double d = ((Number) v).doubleValue();
			this.buf.append(Double.isNaN(d) || Double.isInfinite(d) ? "null" : Runtime.toString(v));
		}
		else if (v instanceof java.lang.Enum || v instanceof haxe.lang.Enum)
		{
			this.buf.append(haxe.root.Type.enumIndex(v));
		}
		else if (v instanceof Array)
		{
			Array a = (Array) v;
			this.writeList(a.iterator(), a.length);
		}
		else if (v instanceof haxe.root.List)
		{
			this.writeList(((haxe.root.List) v).iterator(), ((haxe.root.List) v).length);
		}
		else if (v instanceof haxe.ds.StringMap)
		{
			haxe.ds.StringMap m = (haxe.ds.StringMap) v;
			Array<String> names = new Array<String>();
			java.util.Iterator keys = m.keys();
			while (keys.hasNext())
			{
				names.push((String) keys.next());
			}
			this.writeObject(names, m, true);
		}
		else if (v instanceof haxe.root.Date)
		{
			this.quote(v.toString());
		}
		else if (v instanceof Function)
		{
			this.quote("<fun>");
		}
		else
		{
			Array<String> names = new Array<String>();
			if (v instanceof IHxObject)
			{
				((IHxObject) v).__hx_getFields(names);
			}
			else
			{
				Runtime.slowGetFields(v, names);
			}
			this.writeObject(names, v, false);
		}
	}

	private void writeList(java.util.Iterator<?> it, int length)
	{
		this.buf.append('[');
		this.nind++;
		int i = 0;
		while (it.hasNext())
		{
			Object item = it.next();
			if (i > 0)
			{
				this.buf.append(',');
			}
			this.newl();
			this.ipad();
			this.write(i, item);
			i++;
		}
		this.nind--;
		if (length > 0)
		{
			this.newl();
			this.ipad();
		}
		this.buf.append(']');
	}

	@SuppressWarnings("rawtypes")
	private void writeObject(Array<String> names, Object v, boolean isMap)
	{
		this.buf.append('{');
		this.nind++;
		boolean empty = true;
		for (int i = 0; i < names.length; i++)
		{
			String f = names.__get(i);
			Object value = isMap ? ((haxe.ds.StringMap) v).get(f) : Runtime.getField(v, f, false);
			if (value instanceof Function)
			{
				continue;
			}
			if (!empty)
			{
				this.buf.append(',');
			}
			empty = false;
			this.newl();
			this.ipad();
			this.quote(f);
			this.buf.append(':');
			if (this.indent != null)
			{
				this.buf.append(' ');
			}
			this.write(f, value);
		}
		this.nind--;
		if (!empty)
		{
			this.newl();
			this.ipad();
		}
		this.buf.append('}');
	}

	private void quote(String s)
	{
		this.buf.append('"');
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '"': this.buf.append("\\\""); break;
				case '\\': this.buf.append("\\\\"); break;
				case '\n': this.buf.append("\\n"); break;
				case '\r': this.buf.append("\\r"); break;
				case '\t': this.buf.append("\\t"); break;
				case '\b': this.buf.append("\\b"); break;
				case '\f': this.buf.append("\\f"); break;
				default:
					if (c < 0x20)
					{
						this.buf.append(String.format("\\u%04x", (int) c));
					}
					else
					{
						this.buf.append(c);
					}
			}
		}
		this.buf.append('"');
	}
}
