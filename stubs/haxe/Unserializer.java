// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe;

import haxe.lang.HaxeException;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Type;

import java.lang.reflect.Method;

/**
 * Reads the Haxe serialization format (see Serializer) back into values: classes and enums are
 * found by name (Type.resolveClass), instances are made without their constructor
 * (Type.createEmptyInstance) and their fields set through the __hx_setField tables.
 */
public class Unserializer extends haxe.lang.HxObject
{
	private final String buf;
	private int pos;
	private final int length;
	private final java.util.ArrayList<Object> cache = new java.util.ArrayList<Object>();
	private final java.util.ArrayList<String> scache = new java.util.ArrayList<String>();

	public Unserializer(String buf)
	{
		this.buf = buf;
		this.length = buf.length();
		this.pos = 0;
	}

	/** The value serialized in v. */
	public static Object run(String v)
	{
		return new Unserializer(v).unserialize();
	}

	private RuntimeException error(String msg)
	{
		// Each error here ends with the position, which Haxe's Unserializer appends only to its
		// Invalid char error.
		return HaxeException.wrap(msg + " at position " + this.pos);
	}

	private char get(int p)
	{
		return p < this.length ? this.buf.charAt(p) : '\0';
	}

	private int readDigits()
	{
		int start = this.pos;
		if (this.get(this.pos) == '-')
		{
			this.pos++;
		}
		while (Character.isDigit(this.get(this.pos)))
		{
			this.pos++;
		}
		// Haxe's readDigits gives 0 when no digit follows and wraps on overflow. Here the first
		// case throws Invalid integer, and a value beyond the int range makes Integer.parseInt
		// throw NumberFormatException.
		if (this.pos == start || (this.pos == start + 1 && this.get(start) == '-'))
		{
			throw this.error("Invalid integer");
		}
		return Integer.parseInt(this.buf.substring(start, this.pos));
	}

	private double readFloat()
	{
		int start = this.pos;
		while (true)
		{
			char c = this.get(this.pos);
			if ((c >= '0' && c <= '9') || c == '+' || c == '-' || c == '.' || c == 'e' || c == 'E')
			{
				this.pos++;
			}
			else
			{
				break;
			}
		}
		// Haxe's Unserializer parses with Std.parseFloat, which gives NaN for text with no number;
		// this stub throws Invalid float instead.
		try
		{
			return Double.parseDouble(this.buf.substring(start, this.pos));
		}
		catch (NumberFormatException e)
		{
			throw this.error("Invalid float");
		}
	}

	private String readString()
	{
		Object s = this.unserialize();
		if (!(s instanceof String))
		{
			throw this.error("Invalid string");
		}
		return (String) s;
	}

	private void readFields(Object o)
	{
		while (true)
		{
			if (this.pos >= this.length)
			{
				throw this.error("Invalid object");
			}
			if (this.get(this.pos) == 'g')
			{
				break;
			}
			String k = this.readString();
			Runtime.setField(o, k, this.unserialize());
		}
		this.pos++;
	}

	private Object readEnum(Class<?> e, String constr)
	{
		if (this.get(this.pos++) != ':')
		{
			throw this.error("Invalid enum format");
		}
		int nargs = this.readDigits();
		Array<Object> args = new Array<Object>();
		for (int i = 0; i < nargs; i++)
		{
			args.push(this.unserialize());
		}
		return Type.createEnum(e, constr, nargs == 0 ? null : args);
	}

	private Class<?> resolve(String name, String kind)
	{
		// Class and enum names both go through Type.resolveClass. This stub has no setResolver
		// hook like Haxe's Unserializer, so names cannot be mapped to other types.
		Class<?> c = Type.resolveClass(name);
		if (c == null)
		{
			throw this.error(kind + " not found " + name);
		}
		return c;
	}

	/** Reads the next value. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public Object unserialize()
	{
		char c = this.get(this.pos++);
		switch (c)
		{
			case 'n':
				return null;
			case 't':
				return Boolean.TRUE;
			case 'f':
				return Boolean.FALSE;
			case 'z':
				return 0;
			case 'i':
				return this.readDigits();
			case 'd':
				return this.readFloat();
			case 'k':
				return Double.NaN;
			case 'm':
				return Double.NEGATIVE_INFINITY;
			case 'p':
				return Double.POSITIVE_INFINITY;
			case 'y':
			{
				int len = this.readDigits();
				if (this.get(this.pos++) != ':' || this.length - this.pos < len)
				{
					throw this.error("Invalid string length");
				}
				String s = this.buf.substring(this.pos, this.pos + len);
				this.pos += len;
				try
				{
					s = java.net.URLDecoder.decode(s, "UTF-8");
				}
				catch (java.io.UnsupportedEncodingException e)
				{
					throw new IllegalStateException(e);
				}
				this.scache.add(s);
				return s;
			}
			case 'R':
			{
				int n = this.readDigits();
				if (n < 0 || n >= this.scache.size())
				{
					throw this.error("Invalid string reference");
				}
				return this.scache.get(n);
			}
			case 'r':
			{
				int n = this.readDigits();
				if (n < 0 || n >= this.cache.size())
				{
					throw this.error("Invalid reference");
				}
				return this.cache.get(n);
			}
			case 'o':
			{
				haxe.lang.DynamicObject o = new haxe.lang.DynamicObject();
				this.cache.add(o);
				this.readFields(o);
				return o;
			}
			case 'a':
			{
				Array<Object> a = new Array<Object>();
				this.cache.add(a);
				while (true)
				{
					char d = this.get(this.pos);
					if (d == 'h')
					{
						this.pos++;
						break;
					}
					if (this.pos >= this.length)
					{
						throw this.error("Invalid array");
					}
					if (d == 'u')
					{
						this.pos++;
						int n = this.readDigits();
						a.__set(a.length + n - 1, null);
					}
					else
					{
						a.push(this.unserialize());
					}
				}
				return a;
			}
			case 'l':
			{
				haxe.root.List<Object> l = new haxe.root.List<Object>();
				this.cache.add(l);
				while (this.get(this.pos) != 'h')
				{
					if (this.pos >= this.length)
					{
						throw this.error("Invalid list");
					}
					l.add(this.unserialize());
				}
				this.pos++;
				return l;
			}
			case 'b':
			{
				haxe.ds.StringMap<Object> m = new haxe.ds.StringMap<Object>();
				this.cache.add(m);
				while (this.get(this.pos) != 'h')
				{
					if (this.pos >= this.length)
					{
						throw this.error("Invalid map");
					}
					String k = this.readString();
					m.set(k, this.unserialize());
				}
				this.pos++;
				return m;
			}
			case 'q':
			{
				haxe.ds.IntMap<Object> m = new haxe.ds.IntMap<Object>();
				this.cache.add(m);
				char d = this.get(this.pos++);
				while (d == ':')
				{
					int k = this.readDigits();
					m.set(k, this.unserialize());
					d = this.get(this.pos++);
				}
				if (d != 'h')
				{
					throw this.error("Invalid IntMap format");
				}
				return m;
			}
			case 'M':
			{
				haxe.ds.ObjectMap<Object, Object> m = new haxe.ds.ObjectMap<Object, Object>();
				this.cache.add(m);
				while (this.get(this.pos) != 'h')
				{
					if (this.pos >= this.length)
					{
						throw this.error("Invalid map");
					}
					Object k = this.unserialize();
					m.set(k, this.unserialize());
				}
				this.pos++;
				return m;
			}
			case 'v':
			{
				haxe.root.Date d;
				if (this.pos + 19 <= this.length && this.get(this.pos + 4) == '-' && this.get(this.pos + 7) == '-')
				{
					d = haxe.root.Date.fromString(this.buf.substring(this.pos, this.pos + 19));
					this.pos += 19;
				}
				else
				{
					d = haxe.root.Date.fromTime(this.readFloat());
				}
				this.cache.add(d);
				return d;
			}
			case 's':
			{
				int len = this.readDigits();
				if (this.get(this.pos++) != ':' || this.length - this.pos < len)
				{
					throw this.error("Invalid bytes length");
				}
				haxe.io.Bytes bytes = unbase64(this.buf.substring(this.pos, this.pos + len));
				this.pos += len;
				this.cache.add(bytes);
				return bytes;
			}
			case 'c':
			{
				String name = this.readString();
				Class<?> cl = this.resolve(name, "Class");
				Object o = Type.createEmptyInstance(cl);
				this.cache.add(o);
				this.readFields(o);
				return o;
			}
			case 'C':
			{
				String name = this.readString();
				Class<?> cl = this.resolve(name, "Class");
				Object o = Type.createEmptyInstance(cl);
				this.cache.add(o);
				try
				{
					Method m = cl.getMethod("hxUnserialize", Unserializer.class);
					m.invoke(o, this);
				}
				catch (java.lang.reflect.InvocationTargetException e)
				{
					throw HaxeException.wrap(e.getCause());
				}
				catch (ReflectiveOperationException e)
				{
					throw this.error("Class " + name + " cannot unserialize itself");
				}
				if (this.get(this.pos++) != 'g')
				{
					throw this.error("Invalid custom data");
				}
				return o;
			}
			case 'w':
			{
				String name = this.readString();
				Class<?> e = this.resolve(name, "Enum");
				Object v = this.readEnum(e, this.readString());
				this.cache.add(v);
				return v;
			}
			case 'j':
			{
				String name = this.readString();
				Class<?> e = this.resolve(name, "Enum");
				this.pos++;
				int index = this.readDigits();
				String constr;
				// An index outside the constructors raises the array's out-of-bounds exception
				// here, where Haxe's Unserializer reports Unknown enum index.
				if (e.isEnum())
				{
					constr = ((java.lang.Enum<?>) e.getEnumConstants()[index]).name();
				}
				else
				{
					Object names = Runtime.slowGetField(e, "__hx_constructs", true, false);
					constr = ((String[]) names)[index];
				}
				Object v = this.readEnum(e, constr);
				this.cache.add(v);
				return v;
			}
			case 'A':
				return this.resolve(this.readString(), "Class");
			case 'B':
				return this.resolve(this.readString(), "Enum");
			case 'x':
				throw HaxeException.wrap(this.unserialize());
			default:
				this.pos--;
				throw this.error("Invalid char " + c);
		}
	}

	static haxe.io.Bytes unbase64(String s)
	{
		int len = s.length();
		int size = (len * 3) / 4;
		byte[] out = new byte[size];
		int o = 0;
		int i = 0;
		while (i + 3 < len)
		{
			int n = (idx(s.charAt(i)) << 18) | (idx(s.charAt(i + 1)) << 12) | (idx(s.charAt(i + 2)) << 6) | idx(s.charAt(i + 3));
			out[o++] = (byte) (n >> 16);
			out[o++] = (byte) (n >> 8);
			out[o++] = (byte) n;
			i += 4;
		}
		int rest = len - i;
		if (rest >= 2)
		{
			int n = (idx(s.charAt(i)) << 18) | (idx(s.charAt(i + 1)) << 12) | (rest == 3 ? idx(s.charAt(i + 2)) << 6 : 0);
			out[o++] = (byte) (n >> 16);
			if (rest == 3)
			{
				out[o++] = (byte) (n >> 8);
			}
		}
		return haxe.io.Bytes.ofData(java.util.Arrays.copyOf(out, o));
	}

	private static int idx(char c)
	{
		int i = Serializer.BASE64.indexOf(c);
		if (i < 0)
		{
			throw HaxeException.wrap("Invalid base64 char " + c);
		}
		return i;
	}
}
