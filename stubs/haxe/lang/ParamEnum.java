// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.lang;

import haxe.root.Array;

/**
 * A Haxe enum value with constructor arguments: equal to another value of the same class with the
 * same constructor and equal arguments (Type.enumEq).
 */
public abstract class ParamEnum extends Enum
{
	public final Object[] params;

	public ParamEnum(int index, Object[] params)
	{
		super(index);
		this.params = params;
	}

	@Override
	public Array<Object> getParams()
	{
		return this.params == null ? new Array<Object>() : new Array<Object>(this.params);
	}

	@Override
	public String toString()
	{
		if (this.params == null || this.params.length == 0)
		{
			return this.getTag();
		}
		StringBuilder sb = new StringBuilder(this.getTag()).append('(');
		for (int i = 0; i < this.params.length; i++)
		{
			if (i > 0)
			{
				sb.append(',');
			}
			sb.append(haxe.root.Std.string(this.params[i]));
		}
		return sb.append(')').toString();
	}

	@Override
	public boolean equals(Object obj)
	{
		return haxe.root.Type.enumEq(this, obj);
	}

	@Override
	public int hashCode()
	{
		int h = this.getClass().hashCode() * 31 + this.index;
		if (this.params != null)
		{
			for (Object p : this.params)
			{
				h = h * 31 + (p == null ? 0 : (p instanceof Number ? Double.hashCode(((Number) p).doubleValue()) : p.hashCode()));
			}
		}
		return h;
	}
}
