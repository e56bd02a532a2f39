/*
 * Back-end stand-in (not app code): a small JSON reader and writer for the MindRpc stand-in
 * server, which runs on a plain JVM without Android's org.json. Objects are LinkedHashMaps,
 * arrays ArrayLists, numbers Long or Double.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Json
{
	private final String s;
	private int i;

	private Json(String s)
	{
		this.s = s;
	}

	public static Object parse(String text)
	{
		Json p = new Json(text);
		p.ws();
		Object v = p.value();
		p.ws();
		if (p.i != p.s.length())
			throw new IllegalArgumentException("trailing text at " + p.i);
		return v;
	}

	private void ws()
	{
		while (i < s.length() && Character.isWhitespace(s.charAt(i)))
			i++;
	}

	private Object value()
	{
		if (i >= s.length())
			throw new IllegalArgumentException("unexpected end");
		char c = s.charAt(i);
		switch (c)
		{
			case '{': return object();
			case '[': return array();
			case '"': return string();
			case 't': expect("true"); return Boolean.TRUE;
			case 'f': expect("false"); return Boolean.FALSE;
			case 'n': expect("null"); return null;
			default: return number();
		}
	}

	private void expect(String word)
	{
		if (!s.startsWith(word, i))
			throw new IllegalArgumentException("expected " + word + " at " + i);
		i += word.length();
	}

	private Map<String, Object> object()
	{
		Map<String, Object> m = new LinkedHashMap<>();
		i++;
		ws();
		if (s.charAt(i) == '}')
		{
			i++;
			return m;
		}
		while (true)
		{
			ws();
			String k = string();
			ws();
			if (s.charAt(i++) != ':')
				throw new IllegalArgumentException("expected : at " + (i - 1));
			ws();
			m.put(k, value());
			ws();
			char c = s.charAt(i++);
			if (c == '}')
				return m;
			if (c != ',')
				throw new IllegalArgumentException("expected , or } at " + (i - 1));
		}
	}

	private List<Object> array()
	{
		List<Object> l = new ArrayList<>();
		i++;
		ws();
		if (s.charAt(i) == ']')
		{
			i++;
			return l;
		}
		while (true)
		{
			ws();
			l.add(value());
			ws();
			char c = s.charAt(i++);
			if (c == ']')
				return l;
			if (c != ',')
				throw new IllegalArgumentException("expected , or ] at " + (i - 1));
		}
	}

	private String string()
	{
		if (s.charAt(i) != '"')
			throw new IllegalArgumentException("expected string at " + i);
		i++;
		StringBuilder sb = new StringBuilder();
		while (true)
		{
			char c = s.charAt(i++);
			if (c == '"')
				return sb.toString();
			if (c == '\\')
			{
				char e = s.charAt(i++);
				switch (e)
				{
					case 'n': sb.append('\n'); break;
					case 'r': sb.append('\r'); break;
					case 't': sb.append('\t'); break;
					case 'b': sb.append('\b'); break;
					case 'f': sb.append('\f'); break;
					case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
					// An escape letter other than those listed is kept as it is, so \x reads as x,
					// while standard JSON allows only its named escapes and rejects the rest.
					default: sb.append(e);
				}
			}
			else
				sb.append(c);
		}
	}

	private Object number()
	{
		int start = i;
		// Any mix of these characters is taken, including a leading '+' that JSON's grammar does
		// not allow; a mix that Long or Double cannot read, or an integer beyond the long range,
		// throws NumberFormatException.
		while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0)
			i++;
		String n = s.substring(start, i);
		if (n.isEmpty())
			throw new IllegalArgumentException("unexpected character at " + start);
		if (n.contains(".") || n.contains("e") || n.contains("E"))
			return Double.valueOf(n);
		return Long.valueOf(n);
	}

	public static String write(Object v)
	{
		StringBuilder sb = new StringBuilder();
		write(sb, v);
		return sb.toString();
	}

	@SuppressWarnings("unchecked")
	private static void write(StringBuilder sb, Object v)
	{
		if (v == null)
			sb.append("null");
		else if (v instanceof String)
			quote(sb, (String) v);
		else if (v instanceof Map)
		{
			sb.append('{');
			boolean first = true;
			for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet())
			{
				if (!first)
					sb.append(',');
				first = false;
				quote(sb, e.getKey());
				sb.append(':');
				write(sb, e.getValue());
			}
			sb.append('}');
		}
		else if (v instanceof List)
		{
			sb.append('[');
			boolean first = true;
			for (Object o : (List<Object>) v)
			{
				if (!first)
					sb.append(',');
				first = false;
				write(sb, o);
			}
			sb.append(']');
		}
		else if (v instanceof Double && ((Double) v) == Math.rint((Double) v) && Math.abs((Double) v) < 1e15)
			sb.append(((Double) v).longValue());
		else
			sb.append(v.toString());
	}

	private static void quote(StringBuilder sb, String str)
	{
		sb.append('"');
		for (char c : str.toCharArray())
		{
			switch (c)
			{
				case '"': sb.append("\\\""); break;
				case '\\': sb.append("\\\\"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\t': sb.append("\\t"); break;
				default:
					if (c < 0x20)
						sb.append(String.format("\\u%04x", (int) c));
					else
						sb.append(c);
			}
		}
		sb.append('"');
	}
}
