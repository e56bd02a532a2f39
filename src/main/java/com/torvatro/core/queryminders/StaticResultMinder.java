/*
 * Serves a list either from a copied array or from a wrapped input minder, and usesInput chooses
 * between them. In input mode, counts, signals, fetches and start all go to the input, so
 * listeners get the input's own signals. In array mode, counts come from the array length,
 * fetchItems dispatches the slice at once, and start fires the query-ready signal. changeToData
 * and changeToInputMinder switch modes and fire the set-changed signal. moveItem reorders the
 * array, and idForIndex maps a row through idGenerator when one is given.
 */
package com.torvatro.core.queryminders;

import com.torvatro.core.pf.quiesce.QuiesceActivityLevel;
import com.torvatro.core.querypatterns.QuerySignalsHelper;

import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.root.Array;

import unnamed.QuerySignals;

/**
 * A minder over rows already at hand: a fixed array, or another minder it passes through.
 * Fetching a fixed array only announces the rows; rows can be reordered; idGenerator (when
 * given) turns a row into its id.
 */
public class StaticResultMinder extends HxObject implements SwitchableMinder, OrderableMinder<Object>
{
	public Array<Object> mData;
	public Minder mInput;
	public Function mIdGenerator;
	/**
	 * The getters hand out these signals only in array mode, so a listener keeps whichever signal
	 * it was given at the time it asked.
	 */
	public QuerySignals mSetChangedSignal = QuerySignalsHelper.create("StaticResultMinder", "setChangedSignal");
	public QuerySignals mErrorSignal = QuerySignalsHelper.create("StaticResultMinder", "errorSignal");
	public QuerySignals mQueryReadySignal = QuerySignalsHelper.create("StaticResultMinder", "queryReadySignal");
	public QuerySignals mItemsReadySignal = QuerySignalsHelper.create("StaticResultMinder", "itemsReadySignal");

	@SuppressWarnings("unchecked")
	public StaticResultMinder(Minder source, Array items, Function idGenerator)
	{
		mInput = source;
		// The array is copied, so later changes to the caller's array leave these rows as they
		// are.
		mData = items == null ? null : (Array<Object>) items.copy();
		mIdGenerator = idGenerator;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void changeToData(Array data)
	{
		mInput = null;
		// A null argument becomes an empty array, giving array mode with zero rows.
		mData = data == null ? new Array<Object>(new Object[]{}) : (Array<Object>) data.copy();
		mSetChangedSignal.dispatch();
	}

	@Override
	public void changeToInputMinder(Minder minder)
	{
		mInput = minder;
		mData = null;
		mSetChangedSignal.dispatch();
	}

	private boolean usesInput()
	{
		// Array mode wins whenever an array is held. With neither an array nor an input, the
		// minder acts as an empty array.
		return mData == null && mInput != null;
	}

	@Override
	public int get_numResults()
	{
		return usesInput() ? mInput.get_numResults() : (mData == null ? 0 : mData.length);
	}

	@Override
	public int set_numResults(int value)
	{
		// In array mode the value is ignored, because the count always comes from the array
		// length.
		return usesInput() ? mInput.set_numResults(value) : value;
	}

	@Override
	public int get_knownCount()
	{
		return usesInput() ? mInput.get_knownCount() : get_numResults();
	}

	@Override
	public int get_lowestKnownIndex()
	{
		return usesInput() ? mInput.get_lowestKnownIndex() : (get_numResults() > 0 ? 0 : -1);
	}

	@Override
	public int get_highestKnownIndex()
	{
		// With no rows this gives -1, the same "none" value lowestKnownIndex uses.
		return usesInput() ? mInput.get_highestKnownIndex() : get_numResults() - 1;
	}

	@Override
	public int get_lowestKnownBadIndex()
	{
		return usesInput() ? mInput.get_lowestKnownBadIndex() : -1;
	}

	@Override
	public QuerySignals get_setChangedSignal()
	{
		return usesInput() ? mInput.get_setChangedSignal() : mSetChangedSignal;
	}

	@Override
	public QuerySignals get_errorSignal()
	{
		return usesInput() ? mInput.get_errorSignal() : mErrorSignal;
	}

	@Override
	public QuerySignals get_queryReadySignal()
	{
		return usesInput() ? mInput.get_queryReadySignal() : mQueryReadySignal;
	}

	@Override
	public QuerySignals get_itemsReadySignal()
	{
		return usesInput() ? mInput.get_itemsReadySignal() : mItemsReadySignal;
	}

	@Override
	public Object getItem(int x)
	{
		if (usesInput())
			return mInput.getItem(x);
		return mData == null || x < 0 || x >= mData.length ? null : mData.__get(x);
	}

	@Override
	public void resolveNumResults()
	{
		if (usesInput())
			mInput.resolveNumResults();
		else
			mSetChangedSignal.dispatch();
	}

	@Override
	public void fetchItems(int start, int count, QuiesceActivityLevel activityLevel)
	{
		if (usesInput())
		{
			mInput.fetchItems(start, count, activityLevel);
			return;
		}
		if (mData == null)
			return;
		// For example, with 10 rows, start 8 and count 5, end is 10 and rows 8 to 9 are dispatched
		// as (8, 2, slice, null). A start at or past the end, or a count of 0 or less, dispatches
		// nothing.
		int end = Math.min(mData.length, start + count);
		if (start >= end)
			return;
		mItemsReadySignal.dispatch(start, end - start, mData.slice(start, end), null);
	}

	@Override
	public void moveItem(int oldIndex, int newIndex)
	{
		if (mData == null || oldIndex < 0 || newIndex < 0 || oldIndex >= mData.length || newIndex >= mData.length || oldIndex == newIndex)
			return;
		Object item = mData.__get(oldIndex);
		// The new index counts positions after the removal: moving 0 to 2 in [a,b,c,d] gives
		// [b,c,a,d].
		mData.splice(oldIndex, 1);
		mData.insert(newIndex, item);
		mSetChangedSignal.dispatch();
	}

	@Override
	public Object idForIndex(int index)
	{
		Object item = getItem(index);
		// With no generator, or no row at that index, the row itself (or null) is returned.
		return mIdGenerator == null || item == null ? item : mIdGenerator.__hx_invoke1_o(0.0, item);
	}

	@Override
	public void destroy()
	{
		// The input minder is destroyed along with this one. Afterwards both fields are null, so
		// the minder reports zero rows.
		if (mInput != null)
			mInput.destroy();
		mInput = null;
		mData = null;
	}

	@Override
	public void cancelWorkInProgress()
	{
		if (usesInput())
			mInput.cancelWorkInProgress();
	}

	@Override
	public void start()
	{
		// In array mode the rows are already at hand, so starting only announces that it is ready.
		if (usesInput())
			mInput.start();
		else
			mQueryReadySignal.dispatch();
	}
}
