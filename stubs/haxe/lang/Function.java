// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.lang;

import haxe.root.Array;

/**
 * A Haxe function value. Arguments travel in pairs (double, Object): when the Object is
 * Runtime.undefined the argument is the number, otherwise the Object. A subclass implements
 * __hx_invokeN_o (type 0, Dynamic result) or __hx_invokeN_f (type 1, Float result) for its
 * arity; type -1 marks a variable-argument function that implements __hx_invokeDynamic.
 */
public class Function
{
	public final int __hx_arity;
	public final int __hx_type;

	public Function(int arity, int type)
	{
		this.__hx_arity = arity;
		this.__hx_type = type;
	}

	static Object arg(double f, Object d)
	{
		return d == Runtime.undefined ? (Object) f : d;
	}

	private RuntimeException badCall(int n)
	{
		return HaxeException.wrap("Function of arity " + this.__hx_arity + " called with " + n + " arguments");
	}

	/** Calls the function with the arguments held in args. */
	public Object __hx_invokeDynamic(Array args)
	{
		int n = args == null ? 0 : args.length;
		Object[] a = Runtime.toObjectArray(args);
		switch (n)
		{
			case 0:
				return this.__hx_invoke0_o();
			case 1:
				return this.__hx_invoke1_o(0.0, a[0]);
			case 2:
				return this.__hx_invoke2_o(0.0, a[0], 0.0, a[1]);
			case 3:
				return this.__hx_invoke3_o(0.0, a[0], 0.0, a[1], 0.0, a[2]);
			case 4:
				return this.__hx_invoke4_o(0.0, a[0], 0.0, a[1], 0.0, a[2], 0.0, a[3]);
			case 5:
				return this.__hx_invoke5_o(0.0, a[0], 0.0, a[1], 0.0, a[2], 0.0, a[3], 0.0, a[4]);
			case 6:
				return this.__hx_invoke6_o(0.0, a[0], 0.0, a[1], 0.0, a[2], 0.0, a[3], 0.0, a[4], 0.0, a[5]);
			default:
				throw badCall(n);
		}
	}

	public Object __hx_invoke0_o()
	{
		if (this.__hx_type == -1)
		{
			return this.__hx_invokeDynamic(new Array<Object>(new Object[]{}));
		}
		if (this.__hx_type == 1)
		{
			return this.__hx_invoke0_f();
		}
		throw badCall(0);
	}

	public double __hx_invoke0_f()
	{
		if (this.__hx_type == 1)
		{
			throw badCall(0);
		}
		return Runtime.toDouble(this.__hx_invoke0_o());
	}

	public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1)
	{
		if (this.__hx_type == -1)
		{
			return this.__hx_invokeDynamic(new Array<Object>(new Object[]{arg(__fn_float1, __fn_dyn1)}));
		}
		if (this.__hx_type == 1)
		{
			return this.__hx_invoke1_f(__fn_float1, __fn_dyn1);
		}
		throw badCall(1);
	}

	public double __hx_invoke1_f(double __fn_float1, Object __fn_dyn1)
	{
		if (this.__hx_type == 1)
		{
			throw badCall(1);
		}
		return Runtime.toDouble(this.__hx_invoke1_o(__fn_float1, __fn_dyn1));
	}

	public Object __hx_invoke2_o(double __fn_float1, Object __fn_dyn1, double __fn_float2, Object __fn_dyn2)
	{
		if (this.__hx_type == -1)
		{
			return this.__hx_invokeDynamic(new Array<Object>(new Object[]{arg(__fn_float1, __fn_dyn1), arg(__fn_float2, __fn_dyn2)}));
		}
		if (this.__hx_type == 1)
		{
			return this.__hx_invoke2_f(__fn_float1, __fn_dyn1, __fn_float2, __fn_dyn2);
		}
		throw badCall(2);
	}

	public double __hx_invoke2_f(double __fn_float1, Object __fn_dyn1, double __fn_float2, Object __fn_dyn2)
	{
		if (this.__hx_type == 1)
		{
			throw badCall(2);
		}
		return Runtime.toDouble(this.__hx_invoke2_o(__fn_float1, __fn_dyn1, __fn_float2, __fn_dyn2));
	}

	public Object __hx_invoke3_o(double __fn_float1, Object __fn_dyn1, double __fn_float2, Object __fn_dyn2, double __fn_float3, Object __fn_dyn3)
	{
		if (this.__hx_type == -1)
		{
			return this.__hx_invokeDynamic(new Array<Object>(new Object[]{arg(__fn_float1, __fn_dyn1), arg(__fn_float2, __fn_dyn2), arg(__fn_float3, __fn_dyn3)}));
		}
		if (this.__hx_type == 1)
		{
			return this.__hx_invoke3_f(__fn_float1, __fn_dyn1, __fn_float2, __fn_dyn2, __fn_float3, __fn_dyn3);
		}
		throw badCall(3);
	}

	public double __hx_invoke3_f(double __fn_float1, Object __fn_dyn1, double __fn_float2, Object __fn_dyn2, double __fn_float3, Object __fn_dyn3)
	{
		if (this.__hx_type == 1)
		{
			throw badCall(3);
		}
		return Runtime.toDouble(this.__hx_invoke3_o(__fn_float1, __fn_dyn1, __fn_float2, __fn_dyn2, __fn_float3, __fn_dyn3));
	}

	public Object __hx_invoke4_o(double __fn_float1, Object __fn_dyn1, double __fn_float2, Object __fn_dyn2, double __fn_float3, Object __fn_dyn3, double __fn_float4, Object __fn_dyn4)
	{
		if (this.__hx_type == -1)
		{
			return this.__hx_invokeDynamic(new Array<Object>(new Object[]{arg(__fn_float1, __fn_dyn1), arg(__fn_float2, __fn_dyn2), arg(__fn_float3, __fn_dyn3), arg(__fn_float4, __fn_dyn4)}));
		}
		if (this.__hx_type == 1)
		{
			return this.__hx_invoke4_f(__fn_float1, __fn_dyn1, __fn_float2, __fn_dyn2, __fn_float3, __fn_dyn3, __fn_float4, __fn_dyn4);
		}
		throw badCall(4);
	}

	public double __hx_invoke4_f(double __fn_float1, Object __fn_dyn1, double __fn_float2, Object __fn_dyn2, double __fn_float3, Object __fn_dyn3, double __fn_float4, Object __fn_dyn4)
	{
		if (this.__hx_type == 1)
		{
			throw badCall(4);
		}
		return Runtime.toDouble(this.__hx_invoke4_o(__fn_float1, __fn_dyn1, __fn_float2, __fn_dyn2, __fn_float3, __fn_dyn3, __fn_float4, __fn_dyn4));
	}

	public Object __hx_invoke5_o(double __fn_float1, Object __fn_dyn1, double __fn_float2, Object __fn_dyn2, double __fn_float3, Object __fn_dyn3, double __fn_float4, Object __fn_dyn4, double __fn_float5, Object __fn_dyn5)
	{
		if (this.__hx_type == -1)
		{
			return this.__hx_invokeDynamic(new Array<Object>(new Object[]{arg(__fn_float1, __fn_dyn1), arg(__fn_float2, __fn_dyn2), arg(__fn_float3, __fn_dyn3), arg(__fn_float4, __fn_dyn4), arg(__fn_float5, __fn_dyn5)}));
		}
		if (this.__hx_type == 1)
		{
			return this.__hx_invoke5_f(__fn_float1, __fn_dyn1, __fn_float2, __fn_dyn2, __fn_float3, __fn_dyn3, __fn_float4, __fn_dyn4, __fn_float5, __fn_dyn5);
		}
		throw badCall(5);
	}

	public double __hx_invoke5_f(double __fn_float1, Object __fn_dyn1, double __fn_float2, Object __fn_dyn2, double __fn_float3, Object __fn_dyn3, double __fn_float4, Object __fn_dyn4, double __fn_float5, Object __fn_dyn5)
	{
		if (this.__hx_type == 1)
		{
			throw badCall(5);
		}
		return Runtime.toDouble(this.__hx_invoke5_o(__fn_float1, __fn_dyn1, __fn_float2, __fn_dyn2, __fn_float3, __fn_dyn3, __fn_float4, __fn_dyn4, __fn_float5, __fn_dyn5));
	}

	public Object __hx_invoke6_o(double __fn_float1, Object __fn_dyn1, double __fn_float2, Object __fn_dyn2, double __fn_float3, Object __fn_dyn3, double __fn_float4, Object __fn_dyn4, double __fn_float5, Object __fn_dyn5, double __fn_float6, Object __fn_dyn6)
	{
		if (this.__hx_type == -1)
		{
			return this.__hx_invokeDynamic(new Array<Object>(new Object[]{arg(__fn_float1, __fn_dyn1), arg(__fn_float2, __fn_dyn2), arg(__fn_float3, __fn_dyn3), arg(__fn_float4, __fn_dyn4), arg(__fn_float5, __fn_dyn5), arg(__fn_float6, __fn_dyn6)}));
		}
		if (this.__hx_type == 1)
		{
			return this.__hx_invoke6_f(__fn_float1, __fn_dyn1, __fn_float2, __fn_dyn2, __fn_float3, __fn_dyn3, __fn_float4, __fn_dyn4, __fn_float5, __fn_dyn5, __fn_float6, __fn_dyn6);
		}
		throw badCall(6);
	}

	public double __hx_invoke6_f(double __fn_float1, Object __fn_dyn1, double __fn_float2, Object __fn_dyn2, double __fn_float3, Object __fn_dyn3, double __fn_float4, Object __fn_dyn4, double __fn_float5, Object __fn_dyn5, double __fn_float6, Object __fn_dyn6)
	{
		if (this.__hx_type == 1)
		{
			throw badCall(6);
		}
		return Runtime.toDouble(this.__hx_invoke6_o(__fn_float1, __fn_dyn1, __fn_float2, __fn_dyn2, __fn_float3, __fn_dyn3, __fn_float4, __fn_dyn4, __fn_float5, __fn_dyn5, __fn_float6, __fn_dyn6));
	}
}
