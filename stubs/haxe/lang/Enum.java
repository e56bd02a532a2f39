// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.lang;

import haxe.root.Array;

/**
 * Base of Haxe enums compiled to classes (those with constructor arguments; plain enums are Java
 * enums). index is the constructor's position; getTag its name.
 */
public abstract class Enum
{
	public final int index;

	public Enum(int index)
	{
		this.index = index;
	}

	public abstract String getTag();

	public Array<Object> getParams()
	{
		return new Array<Object>();
	}

	@Override
	public String toString()
	{
		return this.getTag();
	}
}
