// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.lang;

import haxe.root.Array;

/**
 * A Haxe iterator ({ hasNext(), next() }) as returned by Array.iterator and the maps' keys and
 * iterator; generated code drives it dynamically through Runtime.callField.
 */
public abstract class Iterator<T> extends HxObject implements java.util.Iterator<T>
{
	@Override
	public abstract boolean hasNext();

	@Override
	public abstract T next();

	@Override
	public Object __hx_invokeField(String field, Array dynargs)
	{
		if (field.equals("hasNext"))
		{
			return this.hasNext();
		}
		if (field.equals("next"))
		{
			return this.next();
		}
		return super.__hx_invokeField(field, dynargs);
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (field.equals("hasNext") || field.equals("next"))
		{
			return new Closure(this, field);
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("hasNext");
		baseArr.push("next");
		super.__hx_getFields(baseArr);
	}

	/** An iterator over a java.util iterator (the maps' key and value views). */
	public static <X> Iterator<X> of(final java.util.Iterator<X> source)
	{
		return new Iterator<X>()
		{
			@Override
			public boolean hasNext()
			{
				return source.hasNext();
			}

			@Override
			public X next()
			{
				return source.hasNext() ? source.next() : null;
			}
		};
	}
}
