// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe;

/** Haxe's Timer, the part this code uses: a clock in seconds for measuring durations. */
public class Timer extends haxe.lang.HxObject
{
	/** The current time in seconds (since 1970-01-01 UTC, millisecond precision). */
	public static double stamp()
	{
		return System.currentTimeMillis() / 1000.0;
	}
}
