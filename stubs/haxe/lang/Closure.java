// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.lang;

import haxe.root.Array;

/**
 * A method bound to its object (or class, for a static method): calling it calls the field of
 * that name through Runtime.callField, so generated __hx_invokeField tables do the dispatch.
 */
public class Closure extends Function
{
	public final Object obj;
	public final String field;

	public Closure(Object obj, String field)
	{
		super(-1, -1);
		this.obj = obj;
		this.field = field;
	}

	@Override
	public Object __hx_invokeDynamic(Array args)
	{
		return Runtime.callField(this.obj, this.field, args);
	}

	@Override
	public boolean equals(Object other)
	{
		if (this == other)
		{
			return true;
		}
		if (!(other instanceof Closure))
		{
			return false;
		}
		Closure c = (Closure) other;
		return c.obj == this.obj && c.field.equals(this.field);
	}

	@Override
	public int hashCode()
	{
		return System.identityHashCode(this.obj) * 31 + this.field.hashCode();
	}

	@Override
	public String toString()
	{
		return "#function:" + this.field;
	}
}
