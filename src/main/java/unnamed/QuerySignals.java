/*
 * Haxe-facing signal with a varargs dispatch. Both dispatch paths wrap their values in a Haxe
 * Array and hand it to BaseSignal.doDispatch. One path is direct Java calls; the other is dynamic
 * Haxe calls by field name, which __hx_getField and __hx_invokeField route to the same method.
 */
package unnamed;

import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.root.Array;

/**
 * The signal queries, minders and contexts expose (responseSignal, errorSignal, ...). Listeners
 * are Haxe functions; dispatch passes its values on to each of them.
 */
public class QuerySignals extends BaseSignal<Function, Object>
{
	public QuerySignals(EmptyObject empty)
	{
		super(empty);
	}

	public QuerySignals(Object owner, Object posInfos)
	{
		super(owner, posInfos);
	}

	public void dispatch(Object... args)
	{
		// A null varargs array becomes a one-element array holding null, so listeners receive one
		// null value rather than none.
		doDispatch(new Array<Object>(args == null ? new Object[]{null} : args));
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if ("dispatch".equals(field))
		{
			// A dynamic read of dispatch returns a closure bound to this signal, so Haxe code
			// holding it still reaches the varargs override. Other field names fall through to
			// BaseSignal.
			return new haxe.lang.Closure(this, "dispatch");
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs)
	{
		if ("dispatch".equals(field))
		{
			// The Haxe Array is copied element by element with __get. A null dynargs becomes an
			// empty array, so listeners get no values here, unlike a null passed to dispatch
			// directly.
			Object[] args = new Object[dynargs == null ? 0 : dynargs.length];
			for (int i = 0; i < args.length; i++)
			{
				args[i] = dynargs.__get(i);
			}
			dispatch(args);
			return null;
		}
		return super.__hx_invokeField(field, dynargs);
	}
}
