// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.crypto.padding;

/** Paddings of haxe.crypto (this project uses none: CTR needs none). */
public enum Padding
{
	NoPadding
}
