// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.root;

import haxe.lang.HxObject;

/**
 * Haxe's Xml tree. A node is a Document, an Element (nodeName, attributes, children) or a
 * character node (PCData, CData, Comment, DocType, ProcessingInstruction: nodeValue). Text
 * between elements, whitespace included, is kept as PCData children, as in Haxe.
 */
public class Xml extends HxObject
{
	public static final int Element = 0;
	public static final int PCData = 1;
	public static final int CData = 2;
	public static final int Comment = 3;
	public static final int DocType = 4;
	public static final int ProcessingInstruction = 5;
	public static final int Document = 6;

	public int nodeType;
	public String nodeName;
	public String nodeValue;
	public Xml parent;
	public Array<Xml> children;
	private final java.util.LinkedHashMap<String, String> attributeMap = new java.util.LinkedHashMap<String, String>();

	private Xml(int nodeType)
	{
		this.nodeType = nodeType;
		this.children = new Array<Xml>();
	}

	public static Xml parse(String str)
	{
		return haxe.xml.Parser.parse(str, false);
	}

	public static Xml createElement(String name)
	{
		Xml x = new Xml(Element);
		x.nodeName = name;
		return x;
	}

	public static Xml createDocument()
	{
		return new Xml(Document);
	}

	/** A character node of the given type (PCData, CData, Comment, DocType, ProcessingInstruction). */
	public static Xml createCharacterNode(int type, String value)
	{
		Xml x = new Xml(type);
		x.nodeValue = value;
		return x;
	}

	public String get_nodeName()
	{
		if (this.nodeType != Element)
		{
			throw haxe.lang.HaxeException.wrap("Bad node type, expected Element but found " + this.nodeType);
		}
		return this.nodeName;
	}

	public String get_nodeValue()
	{
		if (this.nodeType == Document || this.nodeType == Element)
		{
			throw haxe.lang.HaxeException.wrap("Bad node type, unexpected " + this.nodeType);
		}
		return this.nodeValue;
	}

	public Xml get_parent()
	{
		return this.parent;
	}

	/** The attribute's value, or null. */
	public String get(String att)
	{
		// Unlike Haxe's Xml, whose get, set and exists throw when the node is not an Element, this
		// stub reads and writes the attribute map of any node type, so a character node just gives
		// null.
		return this.attributeMap.get(att);
	}

	public void set(String att, String value)
	{
		this.attributeMap.put(att, value);
	}

	public boolean exists(String att)
	{
		return this.attributeMap.containsKey(att);
	}

	public haxe.lang.Iterator<String> attributes()
	{
		return haxe.lang.Iterator.of(new java.util.ArrayList<String>(this.attributeMap.keySet()).iterator());
	}

	public void addChild(Xml x)
	{
		// Haxe's addChild first throws unless this node is an Element or Document; this stub adds
		// children to any node type.
		if (x.parent != null)
		{
			x.parent.children.remove(x);
		}
		this.children.push(x);
		x.parent = this;
	}

	/** All child nodes. */
	public haxe.lang.Iterator<Xml> iterator()
	{
		return this.children.iterator();
	}

	/** The child elements. */
	public haxe.lang.Iterator<Xml> elements()
	{
		return this.elementsNamed(null);
	}

	/** The child elements named name (all of them when name is null). */
	public haxe.lang.Iterator<Xml> elementsNamed(String name)
	{
		java.util.ArrayList<Xml> out = new java.util.ArrayList<Xml>();
		for (int i = 0; i < this.children.length; i++)
		{
			Xml c = this.children.__get(i);
			if (c.nodeType == Element && (name == null || name.equals(c.nodeName)))
			{
				out.add(c);
			}
		}
		return haxe.lang.Iterator.of(out.iterator());
	}

	public Xml firstChild()
	{
		return this.children.__get(0);
	}

	public Xml firstElement()
	{
		for (int i = 0; i < this.children.length; i++)
		{
			Xml c = this.children.__get(i);
			if (c.nodeType == Element)
			{
				return c;
			}
		}
		return null;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		this.write(sb);
		return sb.toString();
	}

	private void write(StringBuilder sb)
	{
		switch (this.nodeType)
		{
			case Element:
				sb.append('<').append(this.nodeName);
				for (java.util.Map.Entry<String, String> e : this.attributeMap.entrySet())
				{
					sb.append(' ').append(e.getKey()).append("=\"").append(escape(e.getValue(), true)).append('"');
				}
				if (this.children.length == 0)
				{
					sb.append("/>");
					return;
				}
				sb.append('>');
				for (int i = 0; i < this.children.length; i++)
				{
					this.children.__get(i).write(sb);
				}
				sb.append("</").append(this.nodeName).append('>');
				return;
			case PCData:
				sb.append(escape(this.nodeValue, false));
				return;
			case CData:
				sb.append("<![CDATA[").append(this.nodeValue).append("]]>");
				return;
			case Comment:
				sb.append("<!--").append(this.nodeValue).append("-->");
				return;
			case DocType:
				sb.append("<!DOCTYPE ").append(this.nodeValue).append('>');
				return;
			case ProcessingInstruction:
				sb.append("<?").append(this.nodeValue).append("?>");
				return;
			default:
				for (int i = 0; i < this.children.length; i++)
				{
					this.children.__get(i).write(sb);
				}
		}
	}

	private static String escape(String s, boolean quotes)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				// An apostrophe is written as is, even inside attribute values, while Haxe's
				// printer escapes it there as &#039;.
				case '"': sb.append(quotes ? "&quot;" : "\""); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
