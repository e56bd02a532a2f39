// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.lang;

import haxe.root.Array;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Dynamic operations of compiled Haxe code: conversions of Dynamic values, Haxe equality and
 * ordering, and field get/set/call by name. Objects compiled from Haxe (IHxObject) answer
 * through their own __hx_* tables; any other Java object is reached through reflection.
 */
public final class Runtime
{
	/** The value of an optional argument that was not given (and of a field that is absent when only checking). */
	public static final Object undefined = new Object()
	{
		@Override
		public String toString()
		{
			return "undefined";
		}
	};

	private Runtime()
	{
	}

	// ------------------------------------------------------------------ conversions

	public static boolean toBool(Object obj)
	{
		if (obj == null || obj == undefined)
		{
			return false;
		}
		if (obj instanceof Boolean)
		{
			return ((Boolean) obj).booleanValue();
		}
		// Numbers and strings are turned into Bool here: a number is true when it is not zero, and
		// a string only when it is exactly "true". The Haxe Java runtime's toBool does less: it
		// only unboxes a Boolean and throws ClassCastException for any other non-null value.
		if (obj instanceof Number)
		{
			return ((Number) obj).doubleValue() != 0.0;
		}
		if (obj instanceof String)
		{
			return "true".equals(obj);
		}
		throw new ClassCastException(obj.getClass().getName() + " cannot be used as Bool");
	}

	public static int toInt(Object obj)
	{
		if (obj == null || obj == undefined)
		{
			return 0;
		}
		if (obj instanceof Number)
		{
			Number n = (Number) obj;
			if (n instanceof Double || n instanceof Float)
			{
				return (int) n.doubleValue();
			}
			return n.intValue();
		}
		// Characters, booleans and strings are turned into Int here: a string goes through
		// Std.parseInt, and 0 is returned when that gives null. The Haxe Java runtime's toInt does
		// not do this: it casts any non-null value to Number, so these types throw
		// ClassCastException there.
		if (obj instanceof Character)
		{
			return ((Character) obj).charValue();
		}
		if (obj instanceof Boolean)
		{
			return ((Boolean) obj).booleanValue() ? 1 : 0;
		}
		if (obj instanceof String)
		{
			Object parsed = haxe.root.Std.parseInt((String) obj);
			return parsed == null ? 0 : ((Integer) parsed).intValue();
		}
		throw new ClassCastException(obj.getClass().getName() + " cannot be used as Int");
	}

	public static long toLong(Object obj)
	{
		if (obj == null || obj == undefined)
		{
			return 0L;
		}
		if (obj instanceof Number)
		{
			return ((Number) obj).longValue();
		}
		return toInt(obj);
	}

	public static double toDouble(Object obj)
	{
		if (obj == null || obj == undefined)
		{
			return 0.0;
		}
		if (obj instanceof Number)
		{
			return ((Number) obj).doubleValue();
		}
		if (obj instanceof Character)
		{
			return ((Character) obj).charValue();
		}
		if (obj instanceof Boolean)
		{
			return ((Boolean) obj).booleanValue() ? 1.0 : 0.0;
		}
		if (obj instanceof String)
		{
			return haxe.root.Std.parseFloat((String) obj);
		}
		throw new ClassCastException(obj.getClass().getName() + " cannot be used as Float");
	}

	/** Text of a Dynamic value as Haxe prints it; null stays null (Std.string gives "null"). */
	public static String toString(Object obj)
	{
		if (obj == null)
		{
			return null;
		}
		if (obj instanceof String)
		{
			return (String) obj;
		}
		if (obj instanceof Boolean)
		{
			return ((Boolean) obj).booleanValue() ? "true" : "false";
		}
		if (obj instanceof Double || obj instanceof Float)
		{
			return numberToString(((Number) obj).doubleValue());
		}
		if (obj instanceof java.lang.Enum)
		{
			return ((java.lang.Enum<?>) obj).name();
		}
		return obj.toString();
	}

	static String numberToString(double d)
	{
		if (Double.isNaN(d))
		{
			return "NaN";
		}
		if (Double.isInfinite(d))
		{
			return d > 0 ? "Infinity" : "-Infinity";
		}
		if (d == Math.rint(d) && Math.abs(d) < 1e18)
		{
			return Long.toString((long) d);
		}
		return Double.toString(d);
	}

	public static boolean isInt(Object obj)
	{
		if (obj instanceof Integer || obj instanceof Short || obj instanceof Byte)
		{
			return true;
		}
		if (obj instanceof Number)
		{
			double d = ((Number) obj).doubleValue();
			return d == (int) d;
		}
		return false;
	}

	// ------------------------------------------------------------------ equality and order

	/** Haxe == on Dynamic values: numbers by value whatever their boxed type, the rest by equals. */
	public static boolean eq(Object v1, Object v2)
	{
		if (v1 == v2)
		{
			return true;
		}
		if (v1 == null || v2 == null)
		{
			return false;
		}
		if (v1 instanceof Number)
		{
			if (!(v2 instanceof Number))
			{
				return false;
			}
			return numEq((Number) v1, (Number) v2);
		}
		return v1.equals(v2);
	}

	/** Equality of values (strings, numbers, enum values): like eq. */
	public static boolean valEq(Object v1, Object v2)
	{
		return eq(v1, v2);
	}

	private static boolean isIntegral(Number n)
	{
		return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
	}

	private static boolean numEq(Number a, Number b)
	{
		if (isIntegral(a) && isIntegral(b))
		{
			return a.longValue() == b.longValue();
		}
		return a.doubleValue() == b.doubleValue();
	}

	/** Haxe ordering of Dynamic values: numbers by value, strings by their characters. */
	public static int compare(Object v1, Object v2)
	{
		if (v1 == v2)
		{
			return 0;
		}
		if (v1 instanceof Number && v2 instanceof Number)
		{
			Number a = (Number) v1;
			Number b = (Number) v2;
			if (isIntegral(a) && isIntegral(b))
			{
				return Long.compare(a.longValue(), b.longValue());
			}
			double x = a.doubleValue();
			double y = b.doubleValue();
			return x < y ? -1 : (x > y ? 1 : 0);
		}
		if (v1 == null || v2 == null)
		{
			// Null<Int> compared with a number behaves as 0 in the generated code.
			return compare(v1 == null ? (Object) 0 : v1, v2 == null ? (Object) 0 : v2);
		}
		if (v1 instanceof String && v2 instanceof String)
		{
			int c = ((String) v1).compareTo((String) v2);
			return c < 0 ? -1 : (c > 0 ? 1 : 0);
		}
		if (v1 instanceof Boolean && v2 instanceof Boolean)
		{
			return Boolean.compare((Boolean) v1, (Boolean) v2);
		}
		throw new IllegalArgumentException("Cannot compare " + v1.getClass().getName() + " and " + v2.getClass().getName());
	}

	// ------------------------------------------------------------------ fields by name

	public static Object getField(Object obj, String field, boolean throwErrors)
	{
		if (obj == null)
		{
			if (throwErrors)
			{
				throw new NullPointerException("Cannot access field '" + field + "' of null.");
			}
			return null;
		}
		if (obj instanceof IHxObject)
		{
			return ((IHxObject) obj).__hx_getField(field, throwErrors, false, false);
		}
		return slowGetField(obj, field, throwErrors, false);
	}

	public static double getField_f(Object obj, String field, boolean throwErrors)
	{
		if (obj == null)
		{
			if (throwErrors)
			{
				throw new NullPointerException("Cannot access field '" + field + "' of null.");
			}
			return 0.0;
		}
		if (obj instanceof IHxObject)
		{
			return ((IHxObject) obj).__hx_getField_f(field, throwErrors, false);
		}
		return toDouble(slowGetField(obj, field, throwErrors, false));
	}

	public static Object setField(Object obj, String field, Object value)
	{
		if (obj instanceof IHxObject)
		{
			return ((IHxObject) obj).__hx_setField(field, value, false);
		}
		return slowSetField(obj, field, value);
	}

	public static double setField_f(Object obj, String field, double value)
	{
		if (obj instanceof IHxObject)
		{
			return ((IHxObject) obj).__hx_setField_f(field, value, false);
		}
		slowSetField(obj, field, value);
		return value;
	}

	/** Calls the method (or the function held in the field) named field on obj. */
	public static Object callField(Object obj, String field, Array args)
	{
		if (obj == null)
		{
			throw new NullPointerException("Cannot call method '" + field + "' of null.");
		}
		if (args == null)
		{
			args = new Array<Object>();
		}
		if (obj instanceof IHxObject)
		{
			return ((IHxObject) obj).__hx_invokeField(field, args);
		}
		return slowCallField(obj, field, args);
	}

	// ------------------------------------------------------------------ reflection

	private static final ConcurrentHashMap<Class<?>, ConcurrentHashMap<String, Object>> FIELD_CACHE = new ConcurrentHashMap<>();
	private static final ConcurrentHashMap<Class<?>, ConcurrentHashMap<String, Method[]>> METHOD_CACHE = new ConcurrentHashMap<>();
	private static final Object NO_FIELD = new Object();

	static Field findField(Class<?> cls, String name)
	{
		ConcurrentHashMap<String, Object> perClass = FIELD_CACHE.computeIfAbsent(cls, c -> new ConcurrentHashMap<>());
		Object found = perClass.get(name);
		if (found == null)
		{
			found = NO_FIELD;
			for (Class<?> c = cls; c != null && found == NO_FIELD; c = c.getSuperclass())
			{
				for (Field f : c.getDeclaredFields())
				{
					if (f.getName().equals(name) && !f.isSynthetic())
					{
						try
						{
							f.setAccessible(true);
						}
						catch (RuntimeException ignored)
						{
							// Left inaccessible: reading it fails below like a missing field.
						}
						found = f;
						break;
					}
				}
			}
			perClass.put(name, found);
		}
		return found == NO_FIELD ? null : (Field) found;
	}

	static Method[] findMethods(Class<?> cls, String name)
	{
		ConcurrentHashMap<String, Method[]> perClass = METHOD_CACHE.computeIfAbsent(cls, c -> new ConcurrentHashMap<>());
		Method[] found = perClass.get(name);
		if (found == null)
		{
			List<Method> list = new ArrayList<>();
			for (Method m : cls.getMethods())
			{
				if (m.getName().equals(name))
				{
					list.add(m);
				}
			}
			for (Class<?> c = cls; c != null; c = c.getSuperclass())
			{
				for (Method m : c.getDeclaredMethods())
				{
					if (m.getName().equals(name) && !Modifier.isPublic(m.getModifiers()) && !m.isSynthetic())
					{
						list.add(m);
					}
				}
			}
			for (Method m : list)
			{
				try
				{
					m.setAccessible(true);
				}
				catch (RuntimeException ignored)
				{
					// Public members of public classes are callable anyway.
				}
			}
			found = list.toArray(new Method[0]);
			perClass.put(name, found);
		}
		return found;
	}

	/** Field read through reflection: a field's value, or a Closure for a method of that name. */
	public static Object slowGetField(Object obj, String field, boolean throwErrors, boolean isCheck)
	{
		if (obj == null)
		{
			if (throwErrors)
			{
				throw new NullPointerException("Cannot access field '" + field + "' of null.");
			}
			return null;
		}
		if (obj instanceof String && field.equals("length"))
		{
			return ((String) obj).length();
		}
		boolean isStatic = obj instanceof Class;
		Class<?> cls = isStatic ? (Class<?>) obj : obj.getClass();
		Field f = findField(cls, field);
		if (f != null && (!isStatic || Modifier.isStatic(f.getModifiers())))
		{
			try
			{
				return f.get(isStatic ? null : obj);
			}
			catch (IllegalAccessException e)
			{
				throw HaxeException.wrap(e);
			}
		}
		if (findMethods(cls, field).length > 0)
		{
			return new Closure(obj, field);
		}
		if (isCheck)
		{
			return undefined;
		}
		if (throwErrors)
		{
			throw HaxeException.wrap("Field not found: " + field + " in " + cls.getName());
		}
		return null;
	}

	public static boolean slowHasField(Object obj, String field)
	{
		if (obj == null)
		{
			return false;
		}
		Class<?> cls = obj instanceof Class ? (Class<?>) obj : obj.getClass();
		return findField(cls, field) != null || findMethods(cls, field).length > 0;
	}

	public static Object slowSetField(Object obj, String field, Object value)
	{
		if (obj == null)
		{
			throw new NullPointerException("Cannot set field '" + field + "' of null.");
		}
		boolean isStatic = obj instanceof Class;
		Class<?> cls = isStatic ? (Class<?>) obj : obj.getClass();
		Field f = findField(cls, field);
		if (f == null || (isStatic && !Modifier.isStatic(f.getModifiers())))
		{
			throw HaxeException.wrap("Cannot access field for writing: " + field + " in " + cls.getName());
		}
		try
		{
			f.set(isStatic ? null : obj, convert(value, f.getType()));
		}
		catch (IllegalAccessException e)
		{
			throw HaxeException.wrap(e);
		}
		return value;
	}

	/** Lists the instance fields that reflection sees on a plain object. */
	public static void slowGetFields(Object obj, Array<String> out)
	{
		for (Class<?> c = obj.getClass(); c != null && c != Object.class && c != HxObject.class; c = c.getSuperclass())
		{
			for (Field f : c.getDeclaredFields())
			{
				if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic())
				{
					out.push(f.getName());
				}
			}
		}
	}

	/**
	 * Calls a method by name through reflection, choosing among overloads the one whose
	 * parameters fit the arguments (numbers convert between Int and Float as in Haxe). A field
	 * holding a function is called when no method has that name.
	 */
	public static Object slowCallField(Object obj, String field, Array args)
	{
		if (obj == null)
		{
			throw new NullPointerException("Cannot call method '" + field + "' of null.");
		}
		Object[] actual = toObjectArray(args);
		boolean isStatic = obj instanceof Class;
		Class<?> cls = isStatic ? (Class<?>) obj : obj.getClass();
		Method best = null;
		int bestScore = -1;
		for (Method m : findMethods(cls, field))
		{
			if (isStatic && !Modifier.isStatic(m.getModifiers()))
			{
				continue;
			}
			int score = score(m.getParameterTypes(), actual);
			if (score > bestScore)
			{
				best = m;
				bestScore = score;
			}
		}
		if (best == null && isStatic)
		{
			// Methods of java.lang.Class itself (getName and the like).
			for (Method m : findMethods(Class.class, field))
			{
				int score = score(m.getParameterTypes(), actual);
				if (score > bestScore)
				{
					best = m;
					bestScore = score;
					isStatic = false;
				}
			}
		}
		if (best == null)
		{
			Object value = slowGetField(obj, field, false, true);
			if (value instanceof Function && !(value instanceof Closure && ((Closure) value).obj == obj && field.equals(((Closure) value).field)))
			{
				return ((Function) value).__hx_invokeDynamic(args == null ? new Array<Object>() : args);
			}
			throw HaxeException.wrap("Method not found: " + field + " with " + actual.length + " arguments in " + cls.getName());
		}
		Object[] converted = convertArgs(best.getParameterTypes(), actual);
		try
		{
			return best.invoke(Modifier.isStatic(best.getModifiers()) ? null : obj, converted);
		}
		catch (InvocationTargetException e)
		{
			Throwable cause = e.getCause();
			if (cause instanceof Error)
			{
				throw (Error) cause;
			}
			throw HaxeException.wrap(cause);
		}
		catch (IllegalAccessException e)
		{
			throw HaxeException.wrap(e);
		}
	}

	static Object[] toObjectArray(Array args)
	{
		if (args == null)
		{
			return new Object[0];
		}
		Object[] out = new Object[args.length];
		for (int i = 0; i < args.length; i++)
		{
			out[i] = args.__get(i);
		}
		return out;
	}

	/** How well arguments fit parameter types: -1 for not at all, higher for closer fits. */
	static int score(Class<?>[] params, Object[] args)
	{
		if (params.length != args.length)
		{
			return -1;
		}
		int score = 1;
		for (int i = 0; i < params.length; i++)
		{
			Class<?> p = params[i];
			Object a = args[i];
			if (a == null)
			{
				if (p.isPrimitive())
				{
					score += 0;
				}
				else
				{
					score += 1;
				}
				continue;
			}
			Class<?> boxed = box(p);
			if (boxed.isInstance(a))
			{
				score += 3;
			}
			else if (a instanceof Number && (boxed == Integer.class || boxed == Double.class || boxed == Long.class
					|| boxed == Float.class || boxed == Short.class || boxed == Byte.class))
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

	static Class<?> box(Class<?> p)
	{
		if (!p.isPrimitive())
		{
			return p;
		}
		if (p == int.class) return Integer.class;
		if (p == double.class) return Double.class;
		if (p == boolean.class) return Boolean.class;
		if (p == long.class) return Long.class;
		if (p == float.class) return Float.class;
		if (p == short.class) return Short.class;
		if (p == byte.class) return Byte.class;
		if (p == char.class) return Character.class;
		return Void.class;
	}

	static Object[] convertArgs(Class<?>[] params, Object[] args)
	{
		Object[] out = new Object[args.length];
		for (int i = 0; i < args.length; i++)
		{
			out[i] = convert(args[i], params[i]);
		}
		return out;
	}

	/** Converts a Dynamic value to a Java parameter or field type (numbers and null primitives). */
	static Object convert(Object value, Class<?> type)
	{
		if (value == undefined)
		{
			value = null;
		}
		Class<?> boxed = box(type);
		if (boxed == Integer.class) return (value == null && !type.isPrimitive()) ? null : (Object) toInt(value);
		if (boxed == Double.class) return (value == null && !type.isPrimitive()) ? null : (Object) toDouble(value);
		if (boxed == Long.class) return (value == null && !type.isPrimitive()) ? null : (Object) toLong(value);
		if (boxed == Float.class) return (value == null && !type.isPrimitive()) ? null : (Object) (float) toDouble(value);
		if (boxed == Short.class) return (value == null && !type.isPrimitive()) ? null : (Object) (short) toInt(value);
		if (boxed == Byte.class) return (value == null && !type.isPrimitive()) ? null : (Object) (byte) toInt(value);
		if (boxed == Boolean.class) return (value == null && !type.isPrimitive()) ? null : (Object) toBool(value);
		if (boxed == Character.class && value == null && type.isPrimitive()) return (char) 0;
		return value;
	}
}
