// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.root;

import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.Runtime;

/**
 * Haxe's growable Array. Reading past the end gives null; writing past the end grows the array
 * (the gap filled with null). Element equality (indexOf, remove, contains) is Haxe equality.
 */
public class Array<T> extends HxObject
{
	private Object[] __a;
	public int length;

	public Array()
	{
		this.__a = new Object[0];
		this.length = 0;
	}

	public Array(T[] _native)
	{
		this.__a = _native == null ? new Object[0] : java.util.Arrays.copyOf(_native, _native.length, Object[].class);
		this.length = this.__a.length;
	}

	public static <X> Array<X> ofNative(X[] _native)
	{
		return new Array<X>(_native);
	}

	public static <X> Array<X> alloc(int size)
	{
		Array<X> a = new Array<X>();
		a.__a = new Object[size];
		a.length = size;
		return a;
	}

	private void ensure(int capacity)
	{
		if (capacity > this.__a.length)
		{
			int n = Math.max(capacity, this.__a.length * 2 + 4);
			this.__a = java.util.Arrays.copyOf(this.__a, n);
		}
	}

	@SuppressWarnings("unchecked")
	public T __get(int idx)
	{
		if (idx < 0 || idx >= this.length)
		{
			return null;
		}
		return (T) this.__a[idx];
	}

	public T __set(int idx, T v)
	{
		if (idx < 0)
		{
			throw new ArrayIndexOutOfBoundsException(idx);
		}
		if (idx >= this.length)
		{
			this.ensure(idx + 1);
			this.length = idx + 1;
		}
		this.__a[idx] = v;
		return v;
	}

	public int push(T x)
	{
		this.ensure(this.length + 1);
		this.__a[this.length] = x;
		return ++this.length;
	}

	@SuppressWarnings("unchecked")
	public T pop()
	{
		if (this.length == 0)
		{
			return null;
		}
		this.length--;
		T v = (T) this.__a[this.length];
		this.__a[this.length] = null;
		return v;
	}

	@SuppressWarnings("unchecked")
	public T shift()
	{
		if (this.length == 0)
		{
			return null;
		}
		T v = (T) this.__a[0];
		System.arraycopy(this.__a, 1, this.__a, 0, this.length - 1);
		this.length--;
		this.__a[this.length] = null;
		return v;
	}

	public void unshift(T x)
	{
		this.insert(0, x);
	}

	/** Inserts x before position pos; a negative pos counts from the end, a large one appends. */
	public void insert(int pos, T x)
	{
		if (pos < 0)
		{
			pos += this.length;
			if (pos < 0)
			{
				pos = 0;
			}
		}
		if (pos > this.length)
		{
			pos = this.length;
		}
		this.ensure(this.length + 1);
		System.arraycopy(this.__a, pos, this.__a, pos + 1, this.length - pos);
		this.__a[pos] = x;
		this.length++;
	}

	/** Removes the first element equal to x; false when there is none. */
	public boolean remove(T x)
	{
		int i = this.indexOf(x, null);
		if (i < 0)
		{
			return false;
		}
		System.arraycopy(this.__a, i + 1, this.__a, i, this.length - i - 1);
		this.length--;
		this.__a[this.length] = null;
		return true;
	}

	public boolean contains(T x)
	{
		return this.indexOf(x, null) >= 0;
	}

	public int indexOf(T x, Object fromIndex)
	{
		int i = fromIndex == null ? 0 : Runtime.toInt(fromIndex);
		if (i < 0)
		{
			i += this.length;
			if (i < 0)
			{
				i = 0;
			}
		}
		for (; i < this.length; i++)
		{
			if (Runtime.eq(this.__a[i], x))
			{
				return i;
			}
		}
		return -1;
	}

	public int lastIndexOf(T x, Object fromIndex)
	{
		int i = fromIndex == null ? this.length - 1 : Runtime.toInt(fromIndex);
		if (i >= this.length)
		{
			i = this.length - 1;
		}
		else if (i < 0)
		{
			i += this.length;
		}
		for (; i >= 0; i--)
		{
			if (Runtime.eq(this.__a[i], x))
			{
				return i;
			}
		}
		return -1;
	}

	public Array<T> concat(Array<T> a)
	{
		Array<T> out = new Array<T>();
		out.__a = new Object[this.length + a.length];
		System.arraycopy(this.__a, 0, out.__a, 0, this.length);
		System.arraycopy(a.__a, 0, out.__a, this.length, a.length);
		out.length = this.length + a.length;
		return out;
	}

	public Array<T> copy()
	{
		Array<T> out = new Array<T>();
		out.__a = java.util.Arrays.copyOf(this.__a, this.length);
		out.length = this.length;
		return out;
	}

	/** Elements from pos up to (not including) end; negative positions count from the end. */
	public Array<T> slice(int pos, Object end)
	{
		if (pos < 0)
		{
			pos += this.length;
			if (pos < 0)
			{
				pos = 0;
			}
		}
		int e = end == null ? this.length : Runtime.toInt(end);
		if (e < 0)
		{
			e += this.length;
		}
		else if (e > this.length)
		{
			e = this.length;
		}
		Array<T> out = new Array<T>();
		if (pos < e)
		{
			out.__a = java.util.Arrays.copyOfRange(this.__a, pos, e);
			out.length = e - pos;
		}
		return out;
	}

	/** Removes len elements from pos (negative counts from the end) and returns them. */
	public Array<T> splice(int pos, int len)
	{
		if (len < 0)
		{
			return new Array<T>();
		}
		if (pos < 0)
		{
			pos += this.length;
			if (pos < 0)
			{
				pos = 0;
			}
		}
		if (pos > this.length)
		{
			pos = 0;
			len = 0;
		}
		else if (pos + len > this.length)
		{
			len = this.length - pos;
		}
		Array<T> out = new Array<T>();
		out.__a = java.util.Arrays.copyOfRange(this.__a, pos, pos + len);
		out.length = len;
		System.arraycopy(this.__a, pos + len, this.__a, pos, this.length - pos - len);
		for (int i = this.length - len; i < this.length; i++)
		{
			this.__a[i] = null;
		}
		this.length -= len;
		return out;
	}

	public void reverse()
	{
		for (int i = 0, j = this.length - 1; i < j; i++, j--)
		{
			Object t = this.__a[i];
			this.__a[i] = this.__a[j];
			this.__a[j] = t;
		}
	}

	public String join(String sep)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < this.length; i++)
		{
			if (i > 0)
			{
				sb.append(sep);
			}
			sb.append(Std.string(this.__a[i]));
		}
		return sb.toString();
	}

	/** Stable sort with f(a, b) returning a negative, zero or positive Int. */
	public void sort(Function f)
	{
		if (this.length < 2)
		{
			return;
		}
		// The merge keeps equal elements in their original order, but Haxe's Array.sort does not
		// promise stability, so code that relies on this order may behave differently with the
		// real runtime.
		Object[] src = java.util.Arrays.copyOf(this.__a, this.length);
		Object[] tmp = new Object[this.length];
		mergeSort(src, tmp, 0, this.length, f);
		System.arraycopy(src, 0, this.__a, 0, this.length);
	}

	private static void mergeSort(Object[] a, Object[] tmp, int from, int to, Function f)
	{
		if (to - from < 2)
		{
			return;
		}
		int mid = (from + to) >>> 1;
		mergeSort(a, tmp, from, mid, f);
		mergeSort(a, tmp, mid, to, f);
		int i = from;
		int j = mid;
		int k = from;
		while (i < mid && j < to)
		{
			int c = Runtime.toInt(f.__hx_invoke2_o(0.0, a[i], 0.0, a[j]));
			tmp[k++] = c <= 0 ? a[i++] : a[j++];
		}
		while (i < mid)
		{
			tmp[k++] = a[i++];
		}
		while (j < to)
		{
			tmp[k++] = a[j++];
		}
		System.arraycopy(tmp, from, a, from, to - from);
	}

	public <S> Array<S> map(Function f)
	{
		Array<S> out = new Array<S>();
		out.__a = new Object[this.length];
		for (int i = 0; i < this.length; i++)
		{
			out.__a[i] = f.__hx_invoke1_o(0.0, this.__a[i]);
		}
		out.length = this.length;
		return out;
	}

	public Array<T> filter(Function f)
	{
		Array<T> out = new Array<T>();
		for (int i = 0; i < this.length; i++)
		{
			@SuppressWarnings("unchecked")
			T v = (T) this.__a[i];
			if (Runtime.toBool(f.__hx_invoke1_o(0.0, v)))
			{
				out.push(v);
			}
		}
		return out;
	}

	public haxe.lang.Iterator<T> iterator()
	{
		final Array<T> self = this;
		return new haxe.lang.Iterator<T>()
		{
			private int i = 0;

			@Override
			public boolean hasNext()
			{
				return this.i < self.length;
			}

			@Override
			public T next()
			{
				return self.__get(this.i++);
			}
		};
	}

	@Override
	public String toString()
	{
		return "[" + this.join(",") + "]";
	}
}
