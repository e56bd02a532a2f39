// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.ds;

import haxe.lang.HxObject;

/**
 * What Haxe's maps (IntMap, StringMap, ObjectMap, EnumValueMap) share; each declares get, set,
 * exists and remove for its own key type (get gives null for a missing key). keys() and
 * iterator() return Haxe iterators (hasNext/next) over a snapshot of the keys and the values;
 * the text is "{k => v, ...}" in the map's order.
 */
public abstract class MapBase<K, V> extends HxObject
{
	protected final java.util.Map<K, V> map;

	protected MapBase(java.util.Map<K, V> map)
	{
		this.map = map;
	}

	/** Removes the key; false when it was not there. */
	protected boolean removeKey(Object key)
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
