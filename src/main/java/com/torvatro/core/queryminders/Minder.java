/*
 * Contract for an incrementally fetched result set. start begins work, and resolveNumResults and
 * fetchItems request the count and ranges of items. The getters report the total, how many items
 * are known, and the lowest and highest known and lowest bad indices. Progress and failures
 * surface through four QuerySignals, and cancelWorkInProgress and destroy stop the work.
 */
package com.torvatro.core.queryminders;

import com.torvatro.core.pf.quiesce.QuiesceActivityLevel;

import unnamed.QuerySignals;

public interface Minder extends haxe.lang.IHxObject
{
	public abstract  int get_numResults();
	
	
	public abstract  int get_knownCount();
	
	
	public abstract  int get_lowestKnownIndex();
	
	
	public abstract  int get_highestKnownIndex();
	
	
	public abstract  int get_lowestKnownBadIndex();
	
	
	public abstract  QuerySignals get_setChangedSignal();
	
	
	public abstract  QuerySignals get_errorSignal();
	
	
	public abstract  QuerySignals get_queryReadySignal();
	
	
	public abstract  QuerySignals get_itemsReadySignal();
	
	
	public abstract  java.lang.Object getItem(int x);
	
	
	public abstract  int set_numResults(int value);
	
	
	public abstract  void resolveNumResults();
	
	
	public abstract  void fetchItems(int start, int count, QuiesceActivityLevel activityLeve);
	
	
	public abstract  void destroy();
	
	
	public abstract  void cancelWorkInProgress();
	
	
	public abstract  void start();
}
