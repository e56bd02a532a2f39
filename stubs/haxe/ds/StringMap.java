// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.ds;

import haxe.lang.HxObject;

/**
 * Map with String keys.
 * get gives null for a missing key; keys() and iterator() return Haxe iterators (hasNext/next)
 * over the keys and the values.
 */
public class StringMap<T> extends HxObject
{
	private final java.util.Map<String, T> map;

	public StringMap()
	{
		this.map = new java.util.LinkedHashMap<String, T>();
	}

	public T get(String key)
	{
		return this.map.get(key);
	}

	public void set(String key, T value)
	{
		this.map.put(key, value);
	}

	public boolean exists(String key)
	{
		return this.map.containsKey(key);
	}

	public boolean remove(String key)
	{
		if (!this.map.containsKey(key))
		{
			return false;
		}
		this.map.remove(key);
		return true;
	}

	public haxe.lang.Iterator<String> keys()
	{
		return haxe.lang.Iterator.of(new java.util.ArrayList<String>(this.map.keySet()).iterator());
	}

	public haxe.lang.Iterator<T> iterator()
	{
		return haxe.lang.Iterator.of(new java.util.ArrayList<T>(this.map.values()).iterator());
	}

	public void clear()
	{
		this.map.clear();
	}

	public StringMap<T> copy()
	{
		StringMap<T> out = new StringMap<T>();
		out.map.putAll(this.map);
		return out;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("{");
		boolean first = true;
		for (java.util.Map.Entry<String, T> e : this.map.entrySet())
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
