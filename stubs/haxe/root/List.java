// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.root;

import haxe.lang.HxObject;
import haxe.lang.Runtime;

/**
 * Haxe's linked List. Each node is an Array [item, next node]; h is the first node and q the
 * last, so callers may walk the nodes themselves (h, then node[1] until null).
 */
public class List<T> extends HxObject
{
	public Array<Object> h;
	public Array<Object> q;
	public int length;

	public List()
	{
		this.length = 0;
	}

	/** Appends item at the end. */
	public void add(T item)
	{
		Array<Object> node = new Array<Object>(new Object[]{item, null});
		if (this.h == null)
		{
			this.h = node;
		}
		else
		{
			this.q.__set(1, node);
		}
		this.q = node;
		this.length++;
	}

	/** Removes the first element equal (Haxe ==) to v; false when there is none. */
	@SuppressWarnings("unchecked")
	public boolean remove(T v)
	{
		Array<Object> prev = null;
		Array<Object> node = this.h;
		while (node != null)
		{
			Array<Object> next = (Array<Object>) node.__get(1);
			if (Runtime.eq(node.__get(0), v))
			{
				if (prev == null)
				{
					this.h = next;
				}
				else
				{
					prev.__set(1, next);
				}
				if (this.q == node)
				{
					this.q = prev;
				}
				this.length--;
				return true;
			}
			prev = node;
			node = next;
		}
		return false;
	}

	public void clear()
	{
		this.h = null;
		this.q = null;
		this.length = 0;
	}

	/** Iterates the items from first to last (a node removed meanwhile does not stop the walk). */
	public haxe.lang.Iterator<T> iterator()
	{
		final Array<Object> start = this.h;
		return new haxe.lang.Iterator<T>()
		{
			private Array<Object> node = start;

			@Override
			public boolean hasNext()
			{
				return this.node != null;
			}

			@Override
			@SuppressWarnings("unchecked")
			public T next()
			{
				if (this.node == null)
				{
					return null;
				}
				T v = (T) this.node.__get(0);
				this.node = (Array<Object>) this.node.__get(1);
				return v;
			}
		};
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("{");
		Array<Object> node = this.h;
		boolean first = true;
		while (node != null)
		{
			if (!first)
			{
				sb.append(", ");
			}
			first = false;
			sb.append(Std.string(node.__get(0)));
			node = (Array<Object>) node.__get(1);
		}
		return sb.append('}').toString();
	}
}
