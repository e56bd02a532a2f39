// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.io;

/** Thrown (as a Haxe value) when an input has no more data. */
public class Eof extends haxe.lang.HxObject
{
	public Eof()
	{
	}

	@Override
	public String toString()
	{
		return "Eof";
	}
}
