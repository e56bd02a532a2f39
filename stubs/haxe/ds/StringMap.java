// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.ds;

/**
 * Map with String keys, in insertion order (see MapBase).
 */
public class StringMap<T> extends MapBase<String, T>
{
	public StringMap()
	{
		super(new java.util.LinkedHashMap<String, T>());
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
		return removeKey(key);
	}

	public StringMap<T> copy()
	{
		StringMap<T> out = new StringMap<T>();
		out.map.putAll(this.map);
		return out;
	}
}
