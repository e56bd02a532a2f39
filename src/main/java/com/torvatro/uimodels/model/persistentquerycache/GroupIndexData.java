package com.torvatro.uimodels.model.persistentquerycache;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Date;

/**
 * What the cache index keeps of a callback group: when its data was last brought up to date
 * (time 0 for never).
 */
public class GroupIndexData extends HxObject
{
	public Date lastUpdateTime;

	public GroupIndexData(EmptyObject empty)
	{
		super(empty);
	}

	public GroupIndexData(Date lastUpdateTime)
	{
		this.lastUpdateTime = lastUpdateTime;
	}

	public static Object __hx_createEmpty()
	{
		return new GroupIndexData(EmptyObject.EMPTY);
	}

	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("lastUpdateTime");
		super.__hx_getFields(baseArr);
	}
}
