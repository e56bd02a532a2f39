// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.crypto.mode;

/** Block cipher modes of haxe.crypto (this project uses CTR). */
public enum Mode
{
	CTR
}
