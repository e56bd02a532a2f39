// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.lang;

/**
 * Marker passed to the "empty" constructors of generated classes: such a constructor builds the
 * object without running its Haxe constructor body (used by __hx_createEmpty and subclasses).
 */
public final class EmptyObject
{
	public static final EmptyObject EMPTY = new EmptyObject();

	public EmptyObject()
	{
	}
}
