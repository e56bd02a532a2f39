// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.ds;

/**
 * Map with Int keys, in insertion order (see MapBase).
 */
public class IntMap<T> extends MapBase<Integer, T>
{
	public IntMap()
	{
		super(new java.util.LinkedHashMap<Integer, T>());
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
		return removeKey(key);
	}

	public IntMap<T> copy()
	{
		IntMap<T> out = new IntMap<T>();
		out.map.putAll(this.map);
		return out;
	}
}
