// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.root;

import haxe.lang.Function;
import haxe.lang.Runtime;

/**
 * Haxe's Lambda: functions over any iterable (an object with iterator(): an Array, a List, a
 * map's values), walked through its Haxe iterator.
 */
public final class Lambda
{
	private Lambda()
	{
	}

	private static Object iter(Object it)
	{
		return Runtime.callField(it, "iterator", null);
	}

	private static boolean hasNext(Object iterator)
	{
		if (iterator instanceof java.util.Iterator)
		{
			return ((java.util.Iterator<?>) iterator).hasNext();
		}
		return Runtime.toBool(Runtime.callField(iterator, "hasNext", null));
	}

	private static Object next(Object iterator)
	{
		if (iterator instanceof java.util.Iterator)
		{
			return ((java.util.Iterator<?>) iterator).next();
		}
		return Runtime.callField(iterator, "next", null);
	}

	/** Whether it holds an element equal (Haxe ==) to elt. */
	public static <A> boolean has(Object it, A elt)
	{
		Object i = iter(it);
		while (hasNext(i))
		{
			if (Runtime.eq(next(i), elt))
			{
				return true;
			}
		}
		return false;
	}

	/** Whether f holds for some element. */
	public static boolean exists(Object it, Function f)
	{
		Object i = iter(it);
		while (hasNext(i))
		{
			if (Runtime.toBool(f.__hx_invoke1_o(0.0, next(i))))
			{
				return true;
			}
		}
		return false;
	}

	/** The first element for which f holds, or null. */
	@SuppressWarnings("unchecked")
	public static <T> T find(Object it, Function f)
	{
		Object i = iter(it);
		while (hasNext(i))
		{
			Object v = next(i);
			if (Runtime.toBool(f.__hx_invoke1_o(0.0, v)))
			{
				return (T) v;
			}
		}
		return null;
	}

	/** The elements for which f holds, in order. */
	@SuppressWarnings("unchecked")
	public static <A> List<A> filter(Object it, Function f)
	{
		List<A> out = new List<A>();
		Object i = iter(it);
		while (hasNext(i))
		{
			Object v = next(i);
			if (Runtime.toBool(f.__hx_invoke1_o(0.0, v)))
			{
				out.add((A) v);
			}
		}
		return out;
	}

	/** How many elements there are, or (with pred) for how many pred holds. */
	public static int count(Object it, Function pred)
	{
		int n = 0;
		Object i = iter(it);
		while (hasNext(i))
		{
			Object v = next(i);
			if (pred == null || Runtime.toBool(pred.__hx_invoke1_o(0.0, v)))
			{
				n++;
			}
		}
		return n;
	}

	public static boolean empty(Object it)
	{
		return !hasNext(iter(it));
	}
}
