// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.lang;

/**
 * Carries a thrown Haxe value that is not a Java RuntimeException (a String, an object, a
 * checked exception) through Java's unchecked exception machinery; getObject gives it back.
 */
public class HaxeException extends RuntimeException
{
	public final Object obj;

	public HaxeException(Object obj, String msg, Throwable cause)
	{
		super(msg, cause);
		this.obj = obj instanceof HaxeException ? ((HaxeException) obj).obj : obj;
	}

	public Object getObject()
	{
		return this.obj;
	}

	@Override
	public String toString()
	{
		return "haxe.lang.HaxeException: " + Runtime.toString(this.obj);
	}

	/** The value to throw for obj: itself when it is already unchecked, otherwise wrapped. */
	public static RuntimeException wrap(Object obj)
	{
		if (obj instanceof RuntimeException)
		{
			return (RuntimeException) obj;
		}
		if (obj instanceof Throwable)
		{
			Throwable t = (Throwable) obj;
			return new HaxeException(obj, t.toString(), t);
		}
		String msg = obj == null ? "null" : String.valueOf(obj instanceof String ? obj : Runtime.toString(obj));
		return new HaxeException(obj, msg, null);
	}
}
