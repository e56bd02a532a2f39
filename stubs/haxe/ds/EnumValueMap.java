// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.ds;

/**
 * Map with enum-value keys, kept in enum order (constructor index, then arguments), as Haxe's
 * balanced tree does (see MapBase).
 */
public class EnumValueMap<K, V> extends MapBase<K, V>
{
	public EnumValueMap()
	{
		super(new java.util.TreeMap<K, V>(EnumValueMap::compareKeys));
	}

	/** Orders enum values by constructor index, then by their arguments. */
	static int compareKeys(Object a, Object b)
	{
		if (a == b)
		{
			return 0;
		}
		int d = Integer.compare(haxe.root.Type.enumIndex(a), haxe.root.Type.enumIndex(b));
		if (d != 0)
		{
			return d;
		}
		Object[] pa = a instanceof haxe.lang.ParamEnum ? ((haxe.lang.ParamEnum) a).params : null;
		Object[] pb = b instanceof haxe.lang.ParamEnum ? ((haxe.lang.ParamEnum) b).params : null;
		int la = pa == null ? 0 : pa.length;
		int lb = pb == null ? 0 : pb.length;
		for (int i = 0; i < Math.min(la, lb); i++)
		{
			Object x = pa[i];
			Object y = pb[i];
			int c;
			if ((x instanceof java.lang.Enum || x instanceof haxe.lang.Enum) && (y instanceof java.lang.Enum || y instanceof haxe.lang.Enum))
			{
				c = compareKeys(x, y);
			}
			else if ((x instanceof Number && y instanceof Number) || (x instanceof String && y instanceof String))
			{
				c = haxe.lang.Runtime.compare(x, y);
			}
			else
			{
				c = haxe.root.Std.string(x).compareTo(haxe.root.Std.string(y));
			}
			if (c != 0)
			{
				return c;
			}
		}
		return Integer.compare(la, lb);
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

	public EnumValueMap<K, V> copy()
	{
		EnumValueMap<K, V> out = new EnumValueMap<K, V>();
		out.map.putAll(this.map);
		return out;
	}

	/** Custom serialization: the entry count, then each key and value (read back by hxUnserialize). */
	public void hxSerialize(haxe.Serializer s)
	{
		s.serialize(this.map.size());
		for (java.util.Map.Entry<K, V> e : this.map.entrySet())
		{
			s.serialize(e.getKey());
			s.serialize(e.getValue());
		}
	}

	@SuppressWarnings("unchecked")
	public void hxUnserialize(haxe.Unserializer u)
	{
		int n = haxe.lang.Runtime.toInt(u.unserialize());
		for (int i = 0; i < n; i++)
		{
			K key = (K) u.unserialize();
			V value = (V) u.unserialize();
			this.map.put(key, value);
		}
	}
}
