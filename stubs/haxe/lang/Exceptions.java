// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.lang;

/**
 * Remembers, per thread, the exception being handled by the current catch block
 * (what haxe.CallStack.exceptionStack reads in Haxe).
 */
public final class Exceptions
{
	private static final ThreadLocal<Throwable> EXCEPTION = new ThreadLocal<Throwable>();

	private Exceptions()
	{
	}

	public static Throwable currentException()
	{
		return EXCEPTION.get();
	}

	public static void setException(Throwable exception)
	{
		EXCEPTION.set(exception);
	}
}
