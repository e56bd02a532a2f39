// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe;

import haxe.lang.Function;
import haxe.lang.IHxObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Type;

import java.lang.reflect.Method;

/**
 * Haxe serialization: values to the text format that Unserializer reads back. Strings are
 * URL-encoded with a length and repeated strings are written once (R back-references); class
 * instances are written as their class name and fields (those __hx_getFields lists), enum values
 * as enum name, constructor name and arguments. A class with hxSerialize(Serializer) writes
 * itself (and reads itself back with hxUnserialize(Unserializer)).
 */
public class Serializer extends haxe.lang.HxObject
{
	static final String BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789%:";

	/**
	 * This stub has no useCache or useEnumIndex switch, unlike Haxe's Serializer, so repeated
	 * objects are written again in full, enums always go by name, and no r or j code is ever
	 * written.
	 */
	private final StringBuilder buf = new StringBuilder();
	private final java.util.HashMap<String, Integer> shash = new java.util.HashMap<String, Integer>();
	private int scount = 0;

	public Serializer()
	{
	}

	/** The serialized form of v. */
	public static String run(Object v)
	{
		Serializer s = new Serializer();
		s.serialize(v);
		return s.toString();
	}

	@Override
	public String toString()
	{
		return this.buf.toString();
	}

	private void serializeString(String s)
	{
		Integer x = this.shash.get(s);
		if (x != null)
		{
			this.buf.append('R').append(x.intValue());
			return;
		}
		this.shash.put(s, this.scount++);
		String encoded = urlEncode(s);
		this.buf.append('y').append(encoded.length()).append(':').append(encoded);
	}

	static String urlEncode(String s)
	{
		try
		{
			return java.net.URLEncoder.encode(s, "UTF-8").replace("+", "%20");
		}
		catch (java.io.UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private void serializeFields(Object v, Array<String> fields)
	{
		for (int i = 0; i < fields.length; i++)
		{
			String f = fields.__get(i);
			Object value = Runtime.getField(v, f, false);
			// Fields holding a Function are left out here, whereas Haxe's serializeFields writes
			// every field and throws Cannot serialize function on such a value.
			if (value instanceof Function)
			{
				continue;
			}
			this.serializeString(f);
			this.serialize(value);
		}
		this.buf.append('g');
	}

	private static Method customSerializer(Object v)
	{
		try
		{
			Method m = v.getClass().getMethod("hxSerialize", Serializer.class);
			return m;
		}
		catch (NoSuchMethodException e)
		{
			return null;
		}
	}

	/** Appends v. */
	@SuppressWarnings("rawtypes")
	public void serialize(Object v)
	{
		if (v == null || v == Runtime.undefined)
		{
			this.buf.append('n');
		}
		else if (v instanceof Integer || v instanceof Short || v instanceof Byte
				|| (v instanceof Long && ((Long) v).longValue() == ((Long) v).intValue()))
		{
			int i = ((Number) v).intValue();
			if (i == 0)
			{
				this.buf.append('z');
			}
			else
			{
				this.buf.append('i').append(i);
			}
		}
		else if (v instanceof Number)
		{
			double d = ((Number) v).doubleValue();
			if (Double.isNaN(d))
			{
				this.buf.append('k');
			}
			else if (Double.isInfinite(d))
			{
				this.buf.append(d < 0 ? 'm' : 'p');
			}
			else
			{
				this.buf.append('d').append(Runtime.toString(d));
			}
		}
		else if (v instanceof Boolean)
		{
			this.buf.append(((Boolean) v).booleanValue() ? 't' : 'f');
		}
		else if (v instanceof String)
		{
			this.serializeString((String) v);
		}
		else if (v instanceof Function)
		{
			throw haxe.lang.HaxeException.wrap("Cannot serialize function");
		}
		else if (v instanceof Class)
		{
			Class<?> c = (Class<?>) v;
			boolean isEnum = c.isEnum() || haxe.lang.Enum.class.isAssignableFrom(c);
			this.buf.append(isEnum ? 'B' : 'A');
			this.serializeString(Type.getClassName(c));
		}
		else if (v instanceof java.lang.Enum || v instanceof haxe.lang.Enum)
		{
			Class<?> ec = v instanceof java.lang.Enum ? ((java.lang.Enum<?>) v).getDeclaringClass() : v.getClass();
			this.buf.append('w');
			this.serializeString(Type.getEnumName(ec));
			this.serializeString(Type.enumConstructor(v));
			Object[] params = v instanceof haxe.lang.ParamEnum ? ((haxe.lang.ParamEnum) v).params : null;
			int n = params == null ? 0 : params.length;
			this.buf.append(':').append(n);
			for (int i = 0; i < n; i++)
			{
				this.serialize(params[i]);
			}
		}
		else if (v instanceof Array)
		{
			Array a = (Array) v;
			this.buf.append('a');
			int ucount = 0;
			for (int i = 0; i < a.length; i++)
			{
				Object item = a.__get(i);
				if (item == null)
				{
					ucount++;
					continue;
				}
				this.flushNulls(ucount);
				ucount = 0;
				this.serialize(item);
			}
			this.flushNulls(ucount);
			this.buf.append('h');
		}
		else if (v instanceof haxe.root.List)
		{
			this.buf.append('l');
			java.util.Iterator it = ((haxe.root.List) v).iterator();
			while (it.hasNext())
			{
				this.serialize(it.next());
			}
			this.buf.append('h');
		}
		else if (v instanceof haxe.root.Date)
		{
			this.buf.append('v').append(Runtime.toString(((haxe.root.Date) v).getTime()));
		}
		else if (v instanceof haxe.ds.StringMap)
		{
			haxe.ds.StringMap m = (haxe.ds.StringMap) v;
			this.buf.append('b');
			java.util.Iterator keys = m.keys();
			while (keys.hasNext())
			{
				String k = (String) keys.next();
				this.serializeString(k);
				this.serialize(m.get(k));
			}
			this.buf.append('h');
		}
		else if (v instanceof haxe.ds.IntMap)
		{
			haxe.ds.IntMap m = (haxe.ds.IntMap) v;
			this.buf.append('q');
			java.util.Iterator keys = m.keys();
			while (keys.hasNext())
			{
				int k = ((Integer) keys.next()).intValue();
				this.buf.append(':').append(k);
				this.serialize(m.get(k));
			}
			this.buf.append('h');
		}
		else if (v instanceof haxe.ds.ObjectMap)
		{
			haxe.ds.ObjectMap m = (haxe.ds.ObjectMap) v;
			this.buf.append('M');
			java.util.Iterator keys = m.keys();
			while (keys.hasNext())
			{
				Object k = keys.next();
				this.serialize(k);
				this.serialize(m.get(k));
			}
			this.buf.append('h');
		}
		else if (v instanceof haxe.io.Bytes)
		{
			haxe.io.Bytes b = (haxe.io.Bytes) v;
			String encoded = base64(b);
			this.buf.append('s').append(encoded.length()).append(':').append(encoded);
		}
		else if (v instanceof haxe.lang.DynamicObject)
		{
			this.buf.append('o');
			Array<String> fields = new Array<String>();
			((IHxObject) v).__hx_getFields(fields);
			this.serializeFields(v, fields);
		}
		else
		{
			Method custom = customSerializer(v);
			if (custom != null)
			{
				this.buf.append('C');
				this.serializeString(Type.getClassName(v.getClass()));
				try
				{
					custom.invoke(v, this);
				}
				catch (java.lang.reflect.InvocationTargetException e)
				{
					throw haxe.lang.HaxeException.wrap(e.getCause());
				}
				catch (IllegalAccessException e)
				{
					throw haxe.lang.HaxeException.wrap(e);
				}
				this.buf.append('g');
				return;
			}
			this.buf.append('c');
			this.serializeString(Type.getClassName(v.getClass()));
			Array<String> fields = new Array<String>();
			if (v instanceof IHxObject)
			{
				((IHxObject) v).__hx_getFields(fields);
			}
			else
			{
				Runtime.slowGetFields(v, fields);
			}
			this.serializeFields(v, fields);
		}
	}

	private void flushNulls(int ucount)
	{
		if (ucount == 1)
		{
			this.buf.append('n');
		}
		else if (ucount > 1)
		{
			this.buf.append('u').append(ucount);
		}
	}

	/** Haxe's serializer base64: alphabet ending in "%:" and no padding. */
	static String base64(haxe.io.Bytes b)
	{
		StringBuilder sb = new StringBuilder();
		int i = 0;
		int len = b.length;
		byte[] d = b.b;
		while (i + 2 < len)
		{
			int n = ((d[i] & 0xff) << 16) | ((d[i + 1] & 0xff) << 8) | (d[i + 2] & 0xff);
			sb.append(BASE64.charAt((n >> 18) & 63)).append(BASE64.charAt((n >> 12) & 63))
					.append(BASE64.charAt((n >> 6) & 63)).append(BASE64.charAt(n & 63));
			i += 3;
		}
		int rest = len - i;
		if (rest == 1)
		{
			int n = (d[i] & 0xff) << 16;
			sb.append(BASE64.charAt((n >> 18) & 63)).append(BASE64.charAt((n >> 12) & 63));
		}
		else if (rest == 2)
		{
			int n = ((d[i] & 0xff) << 16) | ((d[i + 1] & 0xff) << 8);
			sb.append(BASE64.charAt((n >> 18) & 63)).append(BASE64.charAt((n >> 12) & 63)).append(BASE64.charAt((n >> 6) & 63));
		}
		return sb.toString();
	}
}
