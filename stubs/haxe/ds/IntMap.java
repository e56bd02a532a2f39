// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.ds;

import haxe.lang.HxObject;

/**
 * Map with Int keys.
 * get gives null for a missing key; keys() and iterator() return Haxe iterators (hasNext/next)
 * over the keys and the values.
 */
public class IntMap<T> extends HxObject
{
	private final java.util.Map<Integer, T> map;

	public IntMap()
	{
		this.map = new java.util.LinkedHashMap<Integer, T>();
	}

	public T get(int key)
	{
		return this.map.get(key);
	}

	public void set(int key, T value)
	{
		this.map.put(key, value);
	}

	public boolean exists(int key)
	{
		return this.map.containsKey(key);
	}

	public boolean remove(int key)
	{
		if (!this.map.containsKey(key))
		{
			return false;
		}
		this.map.remove(key);
		return true;
	}

	public haxe.lang.Iterator<Integer> keys()
	{
		return haxe.lang.Iterator.of(new java.util.ArrayList<Integer>(this.map.keySet()).iterator());
	}

	public haxe.lang.Iterator<T> iterator()
	{
		return haxe.lang.Iterator.of(new java.util.ArrayList<T>(this.map.values()).iterator());
	}

	public void clear()
	{
		this.map.clear();
	}

	public IntMap<T> copy()
	{
		IntMap<T> out = new IntMap<T>();
		out.map.putAll(this.map);
		return out;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("{");
		boolean first = true;
		for (java.util.Map.Entry<Integer, T> e : this.map.entrySet())
		{
			if (!first)
			{
				sb.append(", ");
			}
			first = false;
			sb.append(haxe.root.Std.string(e.getKey())).append(" => ").append(haxe.root.Std.string(e.getValue()));
		}
		return sb.append('}').toString();
	}
}
