package com.torvatro.uimodels.model.persistentquerycache;

import haxe.lang.IHxObject;

/**
 * Told that a periodic refresh finished; the argument says whether fresh data was written (null
 * counts as written).
 */
public interface CacheRefreshDelegate extends IHxObject
{
	void refreshDone(Object didWrite);
}
