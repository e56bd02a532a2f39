// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.root;

import haxe.lang.Function;
import haxe.lang.HaxeException;
import haxe.lang.ParamEnum;
import haxe.lang.Runtime;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Haxe's Type: classes and enums at run time. Enums are either Java enums (constructors
 * without arguments) or subclasses of haxe.lang.Enum with a static __hx_constructs name table,
 * constant fields for plain constructors and static factory methods for the others.
 */
public final class Type
{
	private Type()
	{
	}

	/** The class of an object; null for null, enum values, classes and anonymous objects. */
	@SuppressWarnings("unchecked")
	public static <T> Class<T> getClass(T o)
	{
		if (o == null || o instanceof Class || o instanceof java.lang.Enum || o instanceof haxe.lang.Enum
				|| o instanceof haxe.lang.DynamicObject)
		{
			return null;
		}
		return (Class<T>) o.getClass();
	}

	/** The Haxe name of a class: its Java name without the package of top-level Haxe types. */
	public static String getClassName(Class<?> c)
	{
		if (c == null)
		{
			return null;
		}
		if (c == String.class)
		{
			return "String";
		}
		if (c == Integer.class || c == int.class)
		{
			return "Int";
		}
		if (c == Double.class || c == double.class)
		{
			return "Float";
		}
		if (c == Boolean.class || c == boolean.class)
		{
			return "Bool";
		}
		String name = c.getName();
		if (name.startsWith("haxe.root."))
		{
			return name.substring("haxe.root.".length());
		}
		return name;
	}

	/** The Haxe name of an enum type (as getClassName). */
	public static String getEnumName(Class<?> e)
	{
		return getClassName(e);
	}

	/** An instance of cl made without running its Haxe constructor (__hx_createEmpty). */
	@SuppressWarnings("unchecked")
	public static <T> T createEmptyInstance(Class<T> cl)
	{
		try
		{
			Method create = cl.getDeclaredMethod("__hx_createEmpty");
			if (Modifier.isStatic(create.getModifiers()))
			{
				create.setAccessible(true);
				return (T) create.invoke(null);
			}
		}
		catch (NoSuchMethodException e)
		{
			// not generated from Haxe: try the empty-marker and no-argument constructors
		}
		catch (InvocationTargetException e)
		{
			throw HaxeException.wrap(e.getCause());
		}
		catch (IllegalAccessException e)
		{
			throw HaxeException.wrap(e);
		}
		try
		{
			Constructor<T> c = cl.getDeclaredConstructor(haxe.lang.EmptyObject.class);
			c.setAccessible(true);
			return c.newInstance(haxe.lang.EmptyObject.EMPTY);
		}
		catch (NoSuchMethodException e)
		{
			// fall through to the no-argument constructor
		}
		catch (InvocationTargetException e)
		{
			throw HaxeException.wrap(e.getCause());
		}
		catch (ReflectiveOperationException e)
		{
			throw HaxeException.wrap(e);
		}
		try
		{
			Constructor<T> c = cl.getDeclaredConstructor();
			c.setAccessible(true);
			return c.newInstance();
		}
		catch (InvocationTargetException e)
		{
			throw HaxeException.wrap(e.getCause());
		}
		catch (ReflectiveOperationException e)
		{
			throw HaxeException.wrap(e);
		}
	}

	/** A class by its Haxe name, or null. */
	public static Class<?> resolveClass(String name)
	{
		if (name == null)
		{
			return null;
		}
		// Only the haxe.root. form and the bare name are tried, so a core type name such as String
		// or Int resolves to null here, whereas Haxe maps those names to their classes.
		String[] candidates = name.indexOf('.') < 0 ? new String[]{"haxe.root." + name, name} : new String[]{name};
		for (String candidate : candidates)
		{
			try
			{
				return Class.forName(candidate);
			}
			catch (ClassNotFoundException | LinkageError e)
			{
				// try the next form
			}
		}
		return null;
	}

	/**
	 * A new instance built by the class's Haxe constructor: the generated static
	 * __hx_create(Array) when there is one, otherwise the Java constructor that fits args.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T createInstance(Class<T> cl, Array args)
	{
		if (cl == null)
		{
			throw new NullPointerException("createInstance of null class");
		}
		if (args == null)
		{
			args = new Array<Object>();
		}
		try
		{
			Method create = cl.getDeclaredMethod("__hx_create", Array.class);
			if (Modifier.isStatic(create.getModifiers()))
			{
				create.setAccessible(true);
				return (T) create.invoke(null, args);
			}
		}
		catch (NoSuchMethodException e)
		{
			// a plain Java class
		}
		catch (InvocationTargetException e)
		{
			throw HaxeException.wrap(e.getCause());
		}
		catch (IllegalAccessException e)
		{
			throw HaxeException.wrap(e);
		}
		Object[] actual = new Object[args.length];
		for (int i = 0; i < actual.length; i++)
		{
			actual[i] = args.__get(i);
		}
		Constructor<?> best = null;
		int bestScore = -1;
		for (Constructor<?> c : cl.getDeclaredConstructors())
		{
			int score = score(c.getParameterTypes(), actual);
			if (score > bestScore)
			{
				best = c;
				bestScore = score;
			}
		}
		if (best == null)
		{
			throw HaxeException.wrap("No constructor of " + cl.getName() + " takes " + actual.length + " arguments");
		}
		try
		{
			best.setAccessible(true);
			Class<?>[] types = best.getParameterTypes();
			Object[] converted = new Object[actual.length];
			for (int i = 0; i < actual.length; i++)
			{
				converted[i] = convert(actual[i], types[i]);
			}
			return (T) best.newInstance(converted);
		}
		catch (InvocationTargetException e)
		{
			throw HaxeException.wrap(e.getCause());
		}
		catch (ReflectiveOperationException e)
		{
			throw HaxeException.wrap(e);
		}
	}

	private static int score(Class<?>[] params, Object[] args)
	{
		if (params.length != args.length)
		{
			return -1;
		}
		int score = 1;
		for (int i = 0; i < params.length; i++)
		{
			Object a = args[i];
			Class<?> p = params[i];
			if (a == null)
			{
				score += p.isPrimitive() ? 0 : 1;
			}
			else if (boxed(p).isInstance(a))
			{
				score += 3;
			}
			else if (a instanceof Number && Number.class.isAssignableFrom(boxed(p)))
			{
				score += 2;
			}
			else
			{
				return -1;
			}
		}
		return score;
	}

	private static Class<?> boxed(Class<?> p)
	{
		if (p == int.class) return Integer.class;
		if (p == double.class) return Double.class;
		if (p == boolean.class) return Boolean.class;
		if (p == long.class) return Long.class;
		if (p == float.class) return Float.class;
		if (p == short.class) return Short.class;
		if (p == byte.class) return Byte.class;
		if (p == char.class) return Character.class;
		return p;
	}

	private static Object convert(Object v, Class<?> p)
	{
		Class<?> b = boxed(p);
		if (v == null && !p.isPrimitive())
		{
			return null;
		}
		if (b == Integer.class) return Runtime.toInt(v);
		if (b == Double.class) return Runtime.toDouble(v);
		if (b == Long.class) return Runtime.toLong(v);
		if (b == Float.class) return (float) Runtime.toDouble(v);
		if (b == Boolean.class) return Runtime.toBool(v);
		if (b == Short.class) return (short) Runtime.toInt(v);
		if (b == Byte.class) return (byte) Runtime.toInt(v);
		return v;
	}

	// ------------------------------------------------------------------ enums

	/** Equality of enum values: same constructor and, recursively, equal arguments. */
	public static boolean enumEq(Object a, Object b)
	{
		if (a == b)
		{
			return true;
		}
		if (a == null || b == null)
		{
			return false;
		}
		if (a instanceof haxe.lang.Enum && b instanceof haxe.lang.Enum)
		{
			if (a.getClass() != b.getClass() || ((haxe.lang.Enum) a).index != ((haxe.lang.Enum) b).index)
			{
				return false;
			}
			Object[] pa = a instanceof ParamEnum ? ((ParamEnum) a).params : null;
			Object[] pb = b instanceof ParamEnum ? ((ParamEnum) b).params : null;
			int la = pa == null ? 0 : pa.length;
			int lb = pb == null ? 0 : pb.length;
			if (la != lb)
			{
				return false;
			}
			for (int i = 0; i < la; i++)
			{
				Object x = pa[i];
				Object y = pb[i];
				boolean same = (x instanceof haxe.lang.Enum || x instanceof java.lang.Enum) ? enumEq(x, y) : Runtime.eq(x, y);
				if (!same)
				{
					return false;
				}
			}
			return true;
		}
		return a.equals(b);
	}

	public static int enumIndex(Object e)
	{
		if (e instanceof java.lang.Enum)
		{
			return ((java.lang.Enum<?>) e).ordinal();
		}
		if (e instanceof haxe.lang.Enum)
		{
			return ((haxe.lang.Enum) e).index;
		}
		throw HaxeException.wrap("Not an enum value: " + Std.string(e));
	}

	public static String enumConstructor(Object e)
	{
		if (e instanceof java.lang.Enum)
		{
			return ((java.lang.Enum<?>) e).name();
		}
		if (e instanceof haxe.lang.Enum)
		{
			return ((haxe.lang.Enum) e).getTag();
		}
		throw HaxeException.wrap("Not an enum value: " + Std.string(e));
	}

	private static String[] constructs(Class<?> e)
	{
		try
		{
			Field f = e.getField("__hx_constructs");
			return (String[]) f.get(null);
		}
		catch (ReflectiveOperationException | ClassCastException ex)
		{
			throw HaxeException.wrap("Not an enum: " + e.getName());
		}
	}

	/** The value of constructor name of enum e, given its arguments (null or empty for none). */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T> T createEnum(Class<T> e, String constr, Array params)
	{
		int nparams = params == null ? 0 : params.length;
		if (e.isEnum())
		{
			if (nparams != 0)
			{
				throw HaxeException.wrap("Constructor " + constr + " takes no arguments");
			}
			try
			{
				return (T) java.lang.Enum.valueOf((Class) e, constr);
			}
			catch (IllegalArgumentException ex)
			{
				throw HaxeException.wrap("No such constructor " + constr + " in " + e.getName());
			}
		}
		if (nparams == 0)
		{
			try
			{
				Field f = e.getField(constr);
				if (Modifier.isStatic(f.getModifiers()))
				{
					return (T) f.get(null);
				}
			}
			catch (NoSuchFieldException ex)
			{
				// a constructor with arguments, or unknown
			}
			catch (IllegalAccessException ex)
			{
				throw HaxeException.wrap(ex);
			}
		}
		Object result = Runtime.slowCallField(e, constr, params == null ? new Array<Object>() : params);
		return (T) result;
	}

	@SuppressWarnings("unchecked")
	public static <T> T createEnumIndex(Class<T> e, int index, Array params)
	{
		if (e.isEnum())
		{
			T[] values = e.getEnumConstants();
			if (index < 0 || index >= values.length)
			{
				throw HaxeException.wrap("Enum index out of range: " + index + " in " + e.getName());
			}
			return values[index];
		}
		String[] names = constructs(e);
		if (index < 0 || index >= names.length)
		{
			throw HaxeException.wrap("Enum index out of range: " + index + " in " + e.getName());
		}
		return createEnum(e, names[index], params);
	}

	/** Every constructor of e that takes no arguments, in order. */
	@SuppressWarnings("unchecked")
	public static <T> Array<T> allEnums(Class<T> e)
	{
		if (e.isEnum())
		{
			return new Array<T>(e.getEnumConstants());
		}
		Array<T> out = new Array<T>();
		for (String name : constructs(e))
		{
			try
			{
				Field f = e.getField(name);
				if (Modifier.isStatic(f.getModifiers()) && e.isInstance(f.get(null)))
				{
					out.push((T) f.get(null));
				}
			}
			catch (NoSuchFieldException ex)
			{
				// takes arguments
			}
			catch (IllegalAccessException ex)
			{
				throw HaxeException.wrap(ex);
			}
		}
		return out;
	}

	/** The kind of a value. */
	public static ValueType typeof(Object v)
	{
		if (v == null)
		{
			return ValueType.TNull;
		}
		if (v instanceof Integer || v instanceof Short || v instanceof Byte)
		{
			return ValueType.TInt;
		}
		if (v instanceof Number)
		{
			return Runtime.isInt(v) && !(v instanceof Double || v instanceof Float) ? ValueType.TInt : ValueType.TFloat;
		}
		if (v instanceof Boolean)
		{
			return ValueType.TBool;
		}
		if (v instanceof Function)
		{
			return ValueType.TFunction;
		}
		if (v instanceof java.lang.Enum)
		{
			return ValueType.TEnum(((java.lang.Enum<?>) v).getDeclaringClass());
		}
		if (v instanceof haxe.lang.Enum)
		{
			return ValueType.TEnum(v.getClass());
		}
		if (v instanceof haxe.lang.DynamicObject || v instanceof Class)
		{
			return ValueType.TObject;
		}
		return ValueType.TClass(v.getClass());
	}
}
