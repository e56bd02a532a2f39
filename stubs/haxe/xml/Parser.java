// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.xml;

import haxe.root.Xml;

/**
 * Haxe's XML parser: text to a Document node. Entities (&lt; &gt; &amp; &quot; &apos; and
 * numeric ones) are decoded; when strict, an unknown entity or an unclosed element is an error,
 * otherwise an unknown entity stays as written and open elements close at the end.
 */
public class Parser extends haxe.lang.HxObject
{
	private final String str;
	private final boolean strict;
	private int pos;

	private Parser(String str, boolean strict)
	{
		this.str = str;
		this.strict = strict;
	}

	public static Xml parse(String str, Object strict)
	{
		Parser p = new Parser(str, strict != null && haxe.lang.Runtime.toBool(strict));
		Xml doc = Xml.createDocument();
		p.parseChildren(doc);
		if (p.pos < str.length())
		{
			throw p.error("Unexpected closing tag");
		}
		return doc;
	}

	private RuntimeException error(String msg)
	{
		// Errors here are a wrapped message, where Haxe throws an XmlParserException that carries
		// the text and position.
		return haxe.lang.HaxeException.wrap("Xml parse error: " + msg + " at position " + this.pos);
	}

	/** Reads nodes into parent until its closing tag (consumed) or the end of the text. */
	private void parseChildren(Xml parent)
	{
		int len = this.str.length();
		while (this.pos < len)
		{
			char c = this.str.charAt(this.pos);
			if (c != '<')
			{
				int end = this.str.indexOf('<', this.pos);
				if (end < 0)
				{
					end = len;
				}
				parent.addChild(Xml.createCharacterNode(Xml.PCData, this.decode(this.str.substring(this.pos, end))));
				this.pos = end;
				continue;
			}
			if (this.str.startsWith("<!--", this.pos))
			{
				int end = this.expect("-->", this.pos + 4);
				parent.addChild(Xml.createCharacterNode(Xml.Comment, this.str.substring(this.pos + 4, end)));
				this.pos = end + 3;
			}
			else if (this.str.startsWith("<![CDATA[", this.pos))
			{
				int end = this.expect("]]>", this.pos + 9);
				parent.addChild(Xml.createCharacterNode(Xml.CData, this.str.substring(this.pos + 9, end)));
				this.pos = end + 3;
			}
			else if (this.str.startsWith("<!", this.pos))
			{
				// Any other <! markup becomes a DocType that ends at the first '>', where Haxe
				// requires the DOCTYPE keyword (else an error) and counts brackets so a '>' inside
				// an internal subset does not end it.
				int end = this.expect(">", this.pos + 2);
				String body = this.str.substring(this.pos + 2, end).trim();
				if (body.toUpperCase(java.util.Locale.ROOT).startsWith("DOCTYPE"))
				{
					body = body.substring(7).trim();
				}
				parent.addChild(Xml.createCharacterNode(Xml.DocType, body));
				this.pos = end + 1;
			}
			else if (this.str.startsWith("<?", this.pos))
			{
				int end = this.expect("?>", this.pos + 2);
				parent.addChild(Xml.createCharacterNode(Xml.ProcessingInstruction, this.str.substring(this.pos + 2, end)));
				this.pos = end + 2;
			}
			else if (this.str.startsWith("</", this.pos))
			{
				int end = this.expect(">", this.pos + 2);
				String name = this.str.substring(this.pos + 2, end).trim();
				if (parent.nodeType != Xml.Element)
				{
					throw this.error("Unexpected </" + name + ">");
				}
				if (!name.equals(parent.nodeName))
				{
					throw this.error("Expected </" + parent.nodeName + "> but found </" + name + ">");
				}
				this.pos = end + 1;
				return;
			}
			else
			{
				this.parseElement(parent);
			}
		}
		if (parent.nodeType == Xml.Element && this.strict)
		{
			throw this.error("Unclosed element <" + parent.nodeName + ">");
		}
	}

	private int expect(String token, int from)
	{
		int end = this.str.indexOf(token, from);
		if (end < 0)
		{
			throw this.error("Expected " + token);
		}
		return end;
	}

	private static boolean isNameChar(char c)
	{
		// Character.isLetterOrDigit also accepts non-ASCII letters and digits, which Haxe's parser
		// rejects in names (only ASCII letters, digits, _ - : and . are allowed there).
		return Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == ':' || c == '.';
	}

	private void skipSpaces()
	{
		while (this.pos < this.str.length() && Character.isWhitespace(this.str.charAt(this.pos)))
		{
			this.pos++;
		}
	}

	private String readName()
	{
		int start = this.pos;
		while (this.pos < this.str.length() && isNameChar(this.str.charAt(this.pos)))
		{
			this.pos++;
		}
		if (start == this.pos)
		{
			throw this.error("Expected a name");
		}
		return this.str.substring(start, this.pos);
	}

	private void parseElement(Xml parent)
	{
		this.pos++;
		Xml element = Xml.createElement(this.readName());
		parent.addChild(element);
		while (true)
		{
			this.skipSpaces();
			if (this.pos >= this.str.length())
			{
				throw this.error("Unclosed tag <" + element.nodeName);
			}
			char c = this.str.charAt(this.pos);
			if (c == '/')
			{
				if (!this.str.startsWith("/>", this.pos))
				{
					throw this.error("Expected />");
				}
				this.pos += 2;
				return;
			}
			if (c == '>')
			{
				this.pos++;
				this.parseChildren(element);
				return;
			}
			String att = this.readName();
			this.skipSpaces();
			if (this.pos >= this.str.length() || this.str.charAt(this.pos) != '=')
			{
				throw this.error("Expected =");
			}
			this.pos++;
			this.skipSpaces();
			char quote = this.pos < this.str.length() ? this.str.charAt(this.pos) : '\0';
			if (quote != '"' && quote != '\'')
			{
				throw this.error("Expected quote");
			}
			int end = this.expect(String.valueOf(quote), this.pos + 1);
			if (element.exists(att))
			{
				throw this.error("Duplicate attribute " + att);
			}
			element.set(att, this.decode(this.str.substring(this.pos + 1, end)));
			this.pos = end + 1;
		}
	}

	private String decode(String s)
	{
		if (s.indexOf('&') < 0)
		{
			return s;
		}
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < s.length())
		{
			char c = s.charAt(i);
			int semi = c == '&' ? s.indexOf(';', i) : -1;
			if (semi < 0)
			{
				sb.append(c);
				i++;
				continue;
			}
			String name = s.substring(i + 1, semi);
			String value = null;
			if (name.equals("lt")) value = "<";
			else if (name.equals("gt")) value = ">";
			else if (name.equals("amp")) value = "&";
			else if (name.equals("quot")) value = "\"";
			else if (name.equals("apos")) value = "'";
			else if (name.startsWith("#x") || name.startsWith("#X"))
			{
				try
				{
					value = new String(Character.toChars(Integer.parseInt(name.substring(2), 16)));
				}
				catch (IllegalArgumentException e)
				{
					value = null;
				}
			}
			else if (name.startsWith("#"))
			{
				try
				{
					value = new String(Character.toChars(Integer.parseInt(name.substring(1))));
				}
				catch (IllegalArgumentException e)
				{
					value = null;
				}
			}
			if (value == null)
			{
				if (this.strict)
				{
					throw this.error("Invalid entity &" + name + ";");
				}
				sb.append('&');
				i++;
				continue;
			}
			sb.append(value);
			i = semi + 1;
		}
		return sb.toString();
	}
}
