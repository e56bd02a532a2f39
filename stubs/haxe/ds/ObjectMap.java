// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.ds;

import haxe.lang.HxObject;

/**
 * Map with object keys (compared by equals/hashCode).
 * get gives null for a missing key; keys() and iterator() return Haxe iterators (hasNext/next)
 * over the keys and the values.
 */
public class ObjectMap<K, V> extends HxObject
{
	private final java.util.Map<K, V> map;

	public ObjectMap()
	{
		this.map = new java.util.LinkedHashMap<K, V>();
	}

	public V get(K key)
	{
		return this.map.get(key);
	}

	public void set(K key, V value)
	{
		this.map.put(key, value);
	}

	public boolean exists(K key)
	{
		return this.map.containsKey(key);
	}

	public boolean remove(K key)
	{
		if (!this.map.containsKey(key))
		{
			return false;
		}
		this.map.remove(key);
		return true;
	}

	public haxe.lang.Iterator<K> keys()
	{
		return haxe.lang.Iterator.of(new java.util.ArrayList<K>(this.map.keySet()).iterator());
	}

	public haxe.lang.Iterator<V> iterator()
	{
		return haxe.lang.Iterator.of(new java.util.ArrayList<V>(this.map.values()).iterator());
	}

	public void clear()
	{
		this.map.clear();
	}

	public ObjectMap<K, V> copy()
	{
		ObjectMap<K, V> out = new ObjectMap<K, V>();
		out.map.putAll(this.map);
		return out;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("{");
		boolean first = true;
		for (java.util.Map.Entry<K, V> e : this.map.entrySet())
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
