// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.root;

import haxe.lang.HxObject;

/** Haxe's StringBuf: appends values as Std.string prints them. b is the underlying builder. */
public class StringBuf extends HxObject
{
	public StringBuilder b;

	public StringBuf()
	{
		this.b = new StringBuilder();
	}

	public void add(Object x)
	{
		this.b.append(Std.string(x));
	}

	@Override
	public String toString()
	{
		return this.b.toString();
	}
}
