package com.torvatro.uimodels.model.persistentquerycache;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

/**
 * One cached service object in a cache file: its kind, its JSON, and for an OpenAPI object the
 * class to read it back into.
 */
public class CachedObjectEntry extends HxObject
{
	public ServiceApiObjectType cacheType;

	public String cacheData;

	public Class<?> classType;

	public CachedObjectEntry(EmptyObject empty)
	{
		super(empty);
	}

	public CachedObjectEntry(ServiceApiObjectType cacheType, String cacheData, Class<?> classType)
	{
		this.cacheType = cacheType;
		this.cacheData = cacheData;
		this.classType = classType;
	}

	public static Object __hx_createEmpty()
	{
		return new CachedObjectEntry(EmptyObject.EMPTY);
	}

	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("cacheType");
		baseArr.push("cacheData");
		baseArr.push("classType");
		super.__hx_getFields(baseArr);
	}
}
