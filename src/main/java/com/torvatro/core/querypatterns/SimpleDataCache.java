/*
 * Caches requests by integer index in an IntMap. saveItem stores or overwrites the entry for an
 * index, getItem reads it back, and flush discards every entry by swapping in a fresh map. The
 * dynamic-access methods expose mCache and the three cache methods by name.
 */
package com.torvatro.core.querypatterns;

import haxe.ds.IntMap;
import haxe.root.Array;

import unnamed.QueryRequest;

public class SimpleDataCache extends haxe.lang.HxObject implements DataCache<QueryRequest>
{
	public SimpleDataCache()
	{
		SimpleDataCache.__hx_ctor_com_torvatro_core_querypatterns_SimpleDataCache(this);
	}
	
	
	/**
	 * Leaves mCache null, so saveItem and getItem need a map first, which flush or a dynamic write
	 * of mCache provides.
	 */
	public SimpleDataCache(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public static   Object __hx_createEmpty()
	{
		return new SimpleDataCache(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static   Object __hx_create(haxe.root.Array arr)
	{
		return new SimpleDataCache();
	}
	
	
	/**
	 * Maps an index to a request; keys may be any int, including negatives, and need not be
	 * contiguous.
	 */
	public    IntMap<QueryRequest> mCache;
	
	
	/**
	 * A later save at the same index replaces the earlier request.
	 */
	@Override public   void saveItem(int index, QueryRequest data)
	{
		this.mCache.set(index, data);
	}
	
	
	/**
	 * An index never saved, or saved before the last flush, yields null, which is IntMap's result
	 * for an absent key.
	 */
	@Override public   QueryRequest getItem(int index)
	{
		return ((QueryRequest) (this.mCache.get(index)) );
	}
	
	
	/**
	 * Replacing the map rather than clearing it means a map obtained earlier through __hx_getField
	 * keeps the old entries.
	 */
	@Override public   void flush()
	{
		this.mCache = new IntMap<QueryRequest>();
	}
	
	
	public static  void __hx_ctor_com_torvatro_core_querypatterns_SimpleDataCache(SimpleDataCache cache)
	{
		cache.mCache = new IntMap<QueryRequest>();
	}
	
	
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		{
			int hash = field.hashCode();
			if (hash == -1109525739)
			{
				if (field.equals("mCache"))
				{
					// The raw IntMap cast does not check element types, so entries are checked
					// only when getItem casts them.
					this.mCache = ((IntMap) (value) );
					return value;
				}
				
			}
			
		}
		
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		{
			int hash = field.hashCode();
			if (hash == -1109525739)
			{
				if (field.equals("mCache"))
				{
					return ((IntMap) (this.mCache) );
				}
				
			}
			else if (hash == -2072925648)
			{
				if (field.equals("saveItem"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "saveItem"))  );
				}
				
			}
			else if (hash == -75439223)
			{
				if (field.equals("getItem"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "getItem"))  );
				}
				
			}
			else if (hash == 97532676)
			{
				if (field.equals("flush"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "flush"))  );
				}
				
			}
			
		}
		
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * Arguments are unpacked by position, with the index converted through Runtime.toInt; saveItem
	 * and flush return null.
	 */
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, Array dynargs)
	{
		{
			int hash = field.hashCode();
			if (hash == -2072925648)
			{
				if (field.equals("saveItem"))
				{
					this.saveItem(haxe.lang.Runtime.toInt(dynargs.__get(0)), ((QueryRequest) (dynargs.__get(1)) ));
					return null;
				}
				
			}
			else if (hash == -75439223)
			{
				if (field.equals("getItem"))
				{
					return this.getItem(haxe.lang.Runtime.toInt(dynargs.__get(0)));
				}
				
			}
			else if (hash == 97532676)
			{
				if (field.equals("flush"))
				{
					this.flush();
					return null;
				}
				
			}
			
		}
		
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	@Override public  void __hx_getFields(Array<java.lang.String> baseArr)
	{
		baseArr.push("mCache");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
