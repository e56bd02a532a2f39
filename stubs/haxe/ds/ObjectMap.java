// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.ds;

/**
 * Map with object keys (compared by equals/hashCode), in insertion order (see MapBase).
 */
public class ObjectMap<K, V> extends MapBase<K, V>
{
	public ObjectMap()
	{
		super(new java.util.LinkedHashMap<K, V>());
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
		return removeKey(key);
	}

	public ObjectMap<K, V> copy()
	{
		ObjectMap<K, V> out = new ObjectMap<K, V>();
		out.map.putAll(this.map);
		return out;
	}
}
