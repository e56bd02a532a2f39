// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.format;

import haxe.lang.DynamicObject;
import haxe.root.Array;

/**
 * Haxe's JSON reader: objects become anonymous objects (DynamicObject), arrays haxe.root.Array,
 * integral numbers that fit 32 bits Integer and other numbers Double.
 */
public class JsonParser extends haxe.lang.HxObject
{
	public String str;
	public int pos;

	public JsonParser(String str)
	{
		this.str = str;
		this.pos = 0;
	}

	/** The whole text as one value; anything but spaces after it is an error. */
	public Object doParse()
	{
		Object result = this.parseRec();
		this.skipSpaces();
		if (this.pos < this.str.length())
		{
			this.invalidChar();
		}
		return result;
	}

	private void skipSpaces()
	{
		while (this.pos < this.str.length())
		{
			char c = this.str.charAt(this.pos);
			if (c == ' ' || c == '\t' || c == '\r' || c == '\n')
			{
				this.pos++;
			}
			else
			{
				break;
			}
		}
	}

	private RuntimeException invalidChar()
	{
		if (this.pos >= this.str.length())
		{
			throw haxe.lang.HaxeException.wrap("Unexpected end of JSON");
		}
		throw haxe.lang.HaxeException.wrap("Invalid char " + (int) this.str.charAt(this.pos) + " at position " + this.pos);
	}

	/** Reads one value from pos. */
	public Object parseRec()
	{
		this.skipSpaces();
		if (this.pos >= this.str.length())
		{
			throw this.invalidChar();
		}
		char c = this.str.charAt(this.pos);
		switch (c)
		{
			case '{':
			{
				this.pos++;
				DynamicObject obj = new DynamicObject();
				this.skipSpaces();
				if (this.peek() == '}')
				{
					this.pos++;
					return obj;
				}
				while (true)
				{
					this.skipSpaces();
					if (this.peek() != '"')
					{
						throw this.invalidChar();
					}
					this.pos++;
					String field = this.parseString();
					this.skipSpaces();
					if (this.peek() != ':')
					{
						throw this.invalidChar();
					}
					this.pos++;
					obj.__hx_setField(field, this.parseRec(), false);
					this.skipSpaces();
					char n = this.peek();
					this.pos++;
					if (n == '}')
					{
						return obj;
					}
					if (n != ',')
					{
						this.pos--;
						throw this.invalidChar();
					}
				}
			}
			case '[':
			{
				this.pos++;
				Array<Object> arr = new Array<Object>();
				this.skipSpaces();
				if (this.peek() == ']')
				{
					this.pos++;
					return arr;
				}
				while (true)
				{
					arr.push(this.parseRec());
					this.skipSpaces();
					char n = this.peek();
					this.pos++;
					if (n == ']')
					{
						return arr;
					}
					if (n != ',')
					{
						this.pos--;
						throw this.invalidChar();
					}
				}
			}
			case '"':
				this.pos++;
				return this.parseString();
			case 't':
				return this.word("true", Boolean.TRUE);
			case 'f':
				return this.word("false", Boolean.FALSE);
			case 'n':
				return this.word("null", null);
			default:
				if (c == '-' || (c >= '0' && c <= '9'))
				{
					return this.parseNumber();
				}
				throw this.invalidChar();
		}
	}

	private char peek()
	{
		return this.pos < this.str.length() ? this.str.charAt(this.pos) : '\0';
	}

	private Object word(String w, Object value)
	{
		if (!this.str.startsWith(w, this.pos))
		{
			throw this.invalidChar();
		}
		this.pos += w.length();
		return value;
	}

	private Object parseNumber()
	{
		int start = this.pos;
		boolean isFloat = false;
		if (this.peek() == '-')
		{
			this.pos++;
		}
		int digits = 0;
		while (Character.isDigit(this.peek()))
		{
			this.pos++;
			digits++;
		}
		if (this.peek() == '.')
		{
			isFloat = true;
			this.pos++;
			while (Character.isDigit(this.peek()))
			{
				this.pos++;
				digits++;
			}
		}
		if (this.peek() == 'e' || this.peek() == 'E')
		{
			isFloat = true;
			this.pos++;
			if (this.peek() == '+' || this.peek() == '-')
			{
				this.pos++;
			}
			while (Character.isDigit(this.peek()))
			{
				this.pos++;
			}
		}
		// Haxe's own parser rejects a malformed number, such as a leading zero (007) or a dot or
		// exponent with no digit after it (1. or 1e), with an invalid-number error. This stub only
		// checks that some digit was read. So 007 gives 7 and 1. gives 1.0, while 1e reaches
		// Double.parseDouble, which throws NumberFormatException.
		if (digits == 0)
		{
			this.pos = start;
			throw this.invalidChar();
		}
		String text = this.str.substring(start, this.pos);
		double d = Double.parseDouble(text);
		if (!isFloat && d == (int) d)
		{
			return (int) d;
		}
		return d;
	}

	/** Reads a string body (the opening quote already read) up to its closing quote. */
	private String parseString()
	{
		StringBuilder sb = new StringBuilder();
		while (true)
		{
			if (this.pos >= this.str.length())
			{
				throw haxe.lang.HaxeException.wrap("Unclosed string");
			}
			char c = this.str.charAt(this.pos++);
			if (c == '"')
			{
				return sb.toString();
			}
			if (c != '\\')
			{
				sb.append(c);
				continue;
			}
			if (this.pos >= this.str.length())
			{
				throw haxe.lang.HaxeException.wrap("Unclosed string");
			}
			char e = this.str.charAt(this.pos++);
			switch (e)
			{
				case 'r': sb.append('\r'); break;
				case 'n': sb.append('\n'); break;
				case 't': sb.append('\t'); break;
				case 'b': sb.append('\b'); break;
				case 'f': sb.append('\f'); break;
				case '/': case '\\': case '"': sb.append(e); break;
				case 'u':
					if (this.pos + 4 > this.str.length())
					{
						throw haxe.lang.HaxeException.wrap("Invalid escape at position " + this.pos);
					}
					sb.append((char) Integer.parseInt(this.str.substring(this.pos, this.pos + 4), 16));
					this.pos += 4;
					break;
				default:
					throw haxe.lang.HaxeException.wrap("Invalid escape sequence \\" + e + " at position " + (this.pos - 1));
			}
		}
	}
}
