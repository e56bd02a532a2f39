package com.torvatro.uimodels.model.persistentquerycache;

import haxe.lang.IHxObject;

/**
 * The persistent query cache as its implementation (a Haxe object) provides it.
 */
public interface PersistentQueryCacheManager2 extends PersistentQueryCacheManager, IHxObject
{
}
