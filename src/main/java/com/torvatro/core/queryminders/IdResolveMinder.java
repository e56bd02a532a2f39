/*
 * Keeps a list in which the initial query supplies every row's id and rows are then fetched on
 * demand, in batches of ids, by clones of the items query. mIds holds the current id order, mKnown
 * marks each index as being fetched or fetched, and mItemCache holds the fetched rows. A new id
 * list clears all three, keeping the old ids in mPreviousIds so remapIndex can follow rows. Each
 * query's answer is checked against the field or list that tracks it, so replaced or cancelled
 * queries are ignored.
 */
package com.torvatro.core.queryminders;

import com.torvatro.core.ds.ItemId;
import com.torvatro.core.pf.quiesce.QuiesceActivityLevel;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.OrderableDataCache;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.querypatterns.QueryPattern;
import com.torvatro.core.querypatterns.QuerySignalsHelper;
import com.torvatro.core.trio.Format;
import com.torvatro.core.trio.ITrioObjectList;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;

import haxe.ds.IntMap;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.root.Array;

import java.util.ArrayList;
import java.util.List;

import unnamed.QueryRequest;
import unnamed.QuerySignals;

/**
 * A list resolved in two steps: the initial query returns the ids of all rows (an id sequence,
 * field 633), then rows are fetched on demand by the items query with a batch of ids in field
 * 633. Rows are cached by index (after the optional map function) and announced on the
 * items-ready signal as (start, count, items, null). When the id list changes, rows keep their
 * place through remapIndex. Subclasses read other id-list formats (GroupedIdResolveMinder).
 */
public class IdResolveMinder extends HxObject implements Minder, IdResolver, OrderableMinder<ItemId>
{
	public QueryRequest mInitialQuery;
	public QueryRequest mItemsQuery;
	public QueryPattern mQueryPattern;
	public boolean mSendInitiallyWithoutInitialQuery;
	public Function mMapFunction;
	public String mName;
	public MindRpcChannel mChannel;
	public Object mListener;
	/**
	 * -1 means rows are matched to requested ids by position in the answer rather than by an id
	 * field.
	 */
	public int mIdField = -1;
	/**
	 * Largest number of ids sent in one items query; ResolveOptions may override it with a
	 * positive value.
	 */
	public int mBatchSize = 25;
	public Array<ItemId> mIds;
	public Array<ItemId> mPreviousIds;
	public OrderableDataCache mItemCache;
	/**
	 * Keys are row indices: false while the row is being fetched, true once it is cached; an
	 * absent key means unknown.
	 */
	public IntMap<Object> mKnown;
	/**
	 * Lowest index whose fetch failed since the last id list, or -1.
	 */
	public int mLowestBadIndex = -1;
	public QuerySignals mSetChangedSignal;
	public QuerySignals mErrorSignal;
	public QuerySignals mQueryReadySignal;
	public QuerySignals mItemsReadySignal;
	public IQueryQuestionAnswer mIdQuery;
	public List<IQueryQuestionAnswer> mItemQueries;
	public boolean mStarted;
	public boolean mDestroyed;

	public IdResolveMinder(EmptyObject empty)
	{
	}

	public IdResolveMinder(QueryRequest initialQuery, QueryRequest itemsQuery, QueryPattern queryPattern, boolean sendInitiallyWithoutInitialQuery,
			Function mapFunction, String name, MindRpcChannel channel, Object listener, Object idField, Object resolveOptions)
	{
		__hx_ctor_com_torvatro_core_queryminders_IdResolveMinder(this, initialQuery, itemsQuery, queryPattern, sendInitiallyWithoutInitialQuery,
				mapFunction, name, channel, listener, idField, resolveOptions);
	}

	/** idField: the field id of the rows' own ids (to match rows to requested ids); null matches by order. */
	public static void __hx_ctor_com_torvatro_core_queryminders_IdResolveMinder(IdResolveMinder self, QueryRequest initialQuery, QueryRequest itemsQuery,
			QueryPattern queryPattern, boolean sendInitiallyWithoutInitialQuery, Function mapFunction, String name, MindRpcChannel channel,
			Object listener, Object idField, Object resolveOptions)
	{
		self.mInitialQuery = initialQuery;
		// Without a separate items query, the initial query is cloned for the row fetches too.
		self.mItemsQuery = itemsQuery != null ? itemsQuery : initialQuery;
		self.mQueryPattern = queryPattern;
		self.mSendInitiallyWithoutInitialQuery = sendInitiallyWithoutInitialQuery;
		self.mMapFunction = mapFunction;
		self.mName = name == null ? "IdResolveMinder" : name;
		self.mChannel = channel;
		self.mListener = listener;
		if (idField != null)
			self.mIdField = haxe.lang.Runtime.toInt(idField);
		// A batch size of zero or less, or options of another type, keep the default of 25.
		if (resolveOptions instanceof ResolveOptions && ((ResolveOptions) resolveOptions).batchSize > 0)
			self.mBatchSize = ((ResolveOptions) resolveOptions).batchSize;
		self.mItemCache = new OrderableDataCache();
		self.mKnown = new IntMap<Object>();
		self.mItemQueries = new ArrayList<>();
		self.mSetChangedSignal = QuerySignalsHelper.create(self.mName, "setChangedSignal");
		self.mErrorSignal = QuerySignalsHelper.create(self.mName, "errorSignal");
		self.mQueryReadySignal = QuerySignalsHelper.create(self.mName, "queryReadySignal");
		self.mItemsReadySignal = QuerySignalsHelper.create(self.mName, "itemsReadySignal");
	}

	private static DynamicObject where(String method)
	{
		return new DynamicObject(new String[]{"className", "fileName", "methodName"},
				new Object[]{"com.torvatro.core.queryminders.IdResolveMinder", "IdResolveMinder.hx", method}, new String[]{"lineNumber"}, new double[]{0.0});
	}

	// ---- the id list ----

	/** The id-list format the initial query asks for. */
	public Format get_expectedFormat()
	{
		return Format.ID_SEQUENCE;
	}

	@Override
	public void start()
	{
		// Runs once; later calls, including resolveNumResults, do nothing, while runIdQuery can be
		// called to query again.
		if (mStarted || mDestroyed)
			return;
		mStarted = true;
		if (mSendInitiallyWithoutInitialQuery)
		{
			// Publishes an empty list at once so the minder reports 0 rows rather than -1 until
			// the id list arrives.
			mIds = new Array<ItemId>(new ItemId[]{});
			mSetChangedSignal.dispatch();
		}
		runIdQuery();
	}

	/** Runs the initial query again (e.g. after the list changed on the service). */
	public void runIdQuery()
	{
		// The previous query is destroyed, and the identity checks below ignore anything it still
		// sends.
		if (mIdQuery != null)
			mIdQuery.destroy();
		QueryRequest request = mInitialQuery;
		if (request instanceof TrioObject)
		{
			// Cloned so the stored request stays unchanged; field 645 is set to the format this
			// class or a subclass expects.
			TrioObject copy = ((TrioObject) request).clone();
			copy.setField(645, get_expectedFormat());
			request = copy;
		}
		final IQueryQuestionAnswer query = QueryFactory.get_factory().createQuestionAnswer(request, mName, null, mChannel);
		mIdQuery = query;
		query.get_responseSignal().add(new Function(0, 0)
		{
			@Override
			public Object __hx_invoke0_o()
			{
				if (query == mIdQuery)
					onIdQueryResponse(query.get_response());
				return null;
			}
		}, where("runIdQuery"));
		query.get_errorSignal().add(new Function(0, 0)
		{
			@Override
			public Object __hx_invoke0_o()
			{
				if (query == mIdQuery)
					onIdQueryError();
				return null;
			}
		}, where("runIdQuery"));
		query.start(mQueryPattern, null);
	}

	public void onIdQueryResponse(QueryRequest response)
	{
		Array<ItemId> ids = processQueryForUpdatedIdList(response);
		if (ids == null)
			return;
		// In-flight row fetches belong to the old order, so they are cancelled before the ids
		// change.
		cancelWorkInProgress();
		// Kept for findNewIndexOfObjectAtOldIndex, which maps rows of this list into the new one.
		mPreviousIds = mIds;
		mIds = ids;
		mItemCache.flush();
		mKnown = new IntMap<Object>();
		mLowestBadIndex = -1;
		// Headers go in before the signals so listeners see the complete list.
		populateGroupHeaders();
		mSetChangedSignal.dispatch();
		mQueryReadySignal.dispatch();
	}

	/** The ids in an id-sequence answer (field 633), or null (after an error) for any other answer. */
	public Array<ItemId> processQueryForUpdatedIdList(QueryRequest initialQuery)
	{
		// A missing or non-array field 633 yields an empty list, not an error.
		if (!(initialQuery instanceof TrioObject) || initialQuery instanceof TrioError)
		{
			onIdQueryError();
			return null;
		}
		Object raw = ((TrioObject) initialQuery).getField(633);
		Array<ItemId> ids = new Array<ItemId>(new ItemId[]{});
		if (raw instanceof Array)
		{
			Array<?> in = (Array<?>) raw;
			for (int i = 0; i < in.length; i++)
				ids.push(toItemId(in.__get(i)));
		}
		return ids;
	}

	/**
	 * Example: an ItemId is returned as is, the number 42 or the string "42" gives id 42, only
	 * text after the last dot is parsed so "a.42" also gives 42, and anything unparsable gives id
	 * -1.
	 */
	static ItemId toItemId(Object value)
	{
		if (value instanceof ItemId)
			return (ItemId) value;
		if (value instanceof Number)
			return ItemId.fromInt64(((Number) value).longValue());
		try
		{
			String s = String.valueOf(value);
			return ItemId.fromInt64(Long.parseLong(s.substring(s.lastIndexOf('.') + 1)));
		}
		catch (RuntimeException e)
		{
			return ItemId.fromInt(-1);
		}
	}

	/** Puts group header rows in place (none for a plain id list). */
	public void populateGroupHeaders()
	{
	}

	public void onIdQueryError()
	{
		mErrorSignal.dispatch();
	}

	// ---- rows ----

	@Override
	public void fetchItems(int start, int count, QuiesceActivityLevel activityLevel)
	{
		if (mDestroyed || mIds == null)
			return;
		// Example: with 60 ids, start 0, count 100 and nothing known, end is 60 and the rows go
		// out as runs of 25, 25 and 10; indices already being fetched or fetched are skipped, so a
		// run need not be contiguous.
		int end = Math.min(start + count, mIds.length);
		List<Integer> run = new ArrayList<>();
		for (int i = Math.max(0, start); i < end; i++)
		{
			if (mKnown.exists(i) || tokenForIndex(i) == null)
				continue;
			run.add(i);
			if (run.size() == mBatchSize)
			{
				fetchRun(run, activityLevel);
				run = new ArrayList<>();
			}
		}
		if (!run.isEmpty())
			fetchRun(run, activityLevel);
	}

	private void fetchRun(final List<Integer> indices, QuiesceActivityLevel activityLevel)
	{
		Array<Object> ids = new Array<Object>(new Object[]{});
		for (int i : indices)
		{
			ids.push(mIds.__get(i));
			// Marked as being fetched before the query starts, so a repeat fetchItems over the
			// same range does not request them again.
			mKnown.set(i, Boolean.FALSE);
		}
		QueryRequest request = mItemsQuery;
		if (request instanceof TrioObject)
		{
			TrioObject copy = ((TrioObject) request).clone();
			copy.setField(633, ids);
			// Field 365 is set to the number of ids in this run.
			copy.setField(365, Integer.valueOf(indices.size()));
			copy.mFields.remove(645);
			request = copy;
		}
		final IQueryQuestionAnswer query = QueryFactory.get_factory().createQuestionAnswer(request, mName, activityLevel, mChannel);
		mItemQueries.add(query);
		query.get_responseSignal().add(new Function(0, 0)
		{
			@Override
			public Object __hx_invoke0_o()
			{
				onItemsResponse(query, indices);
				return null;
			}
		}, where("fetchRun"));
		query.get_errorSignal().add(new Function(0, 0)
		{
			@Override
			public Object __hx_invoke0_o()
			{
				onItemsError(query, indices);
				return null;
			}
		}, where("fetchRun"));
		query.start(mQueryPattern, null);
	}

	private void onItemsResponse(IQueryQuestionAnswer query, List<Integer> indices)
	{
		// remove fails once cancelWorkInProgress has cleared the list, so answers of cancelled
		// queries are dropped.
		if (!mItemQueries.remove(query) || mDestroyed)
			return;
		Object response = query.get_response();
		Array<Object> elements = response instanceof ITrioObjectList ? ((ITrioObjectList) response).get_elements()
				: (response instanceof TrioObject ? ((TrioObject) response).get_elements() : new Array<Object>(new Object[]{}));
		Array<Object> items = new Array<Object>(new Object[]{});
		int runStart = -1;
		for (int n = 0; n < indices.size(); n++)
		{
			int index = indices.get(n);
			Object element = findElement(elements, n, mIds.__get(index));
			if (element == null)
			{
				// An id with no matching element becomes unknown again, so a later fetchItems asks
				// for it anew.
				mKnown.remove(index);
				continue;
			}
			// The map function, if any, turns the element into the cached row; the result is cast
			// to QueryRequest for the cache.
			Object item = mMapFunction != null ? mMapFunction.__hx_invoke1_o(0.0, element) : element;
			mItemCache.saveItem(index, (QueryRequest) item);
			mKnown.set(index, Boolean.TRUE);
			// Consecutive indices share one dispatch. Example: indices 3, 4 and 7 all found give
			// (3, 2, [a, b]) and then (7, 1, [c]); if 4 had no element, 3 and 7 would each go out
			// alone.
			if (items.length > 0 && index != runStart + items.length)
			{
				mItemsReadySignal.dispatch(runStart, items.length, items, null);
				items = new Array<Object>(new Object[]{});
			}
			if (items.length == 0)
				runStart = index;
			items.push(item);
		}
		if (items.length > 0)
			mItemsReadySignal.dispatch(runStart, items.length, items, null);
	}

	/** The element for an id: matched by the id field when one is set, else by position. */
	private Object findElement(Array<Object> elements, int position, ItemId id)
	{
		if (mIdField >= 0)
		{
			// Linear scan for each id, so a run costs up to batch size times element count
			// comparisons; the first match wins.
			for (int i = 0; i < elements.length; i++)
			{
				Object e = elements.__get(i);
				if (e instanceof TrioObject && id.equals(toItemId(((TrioObject) e).mFields.get(mIdField))))
					return e;
			}
			return null;
		}
		// Positional match: the n-th requested id takes the n-th element, and requested ids past
		// the end get null.
		return position < elements.length ? elements.__get(position) : null;
	}

	private void onItemsError(IQueryQuestionAnswer query, List<Integer> indices)
	{
		if (!mItemQueries.remove(query))
			return;
		for (int i : indices)
		{
			mKnown.remove(i);
			// Failed indices become unknown again, and mLowestBadIndex keeps the smallest of them
			// until the next id list.
			if (mLowestBadIndex < 0 || i < mLowestBadIndex)
				mLowestBadIndex = i;
		}
		mErrorSignal.dispatch();
	}

	// ---- IdResolver / OrderableMinder ----

	@Override
	public Object tokenForIndex(int index)
	{
		// Null for indices outside the list or before the first id list.
		return mIds == null || index < 0 || index >= mIds.length ? null : mIds.__get(index);
	}

	@Override
	public ItemId idForIndex(int index)
	{
		return (ItemId) tokenForIndex(index);
	}

	/** Where the row that was at oldIndex before the last id-list change is now, or -1. */
	public int findNewIndexOfObjectAtOldIndex(int oldIndex)
	{
		// Uses the first occurrence of the old id in the new list; mPreviousIds is only replaced
		// by a new id list, not by moveItem.
		if (mPreviousIds == null || mIds == null || oldIndex < 0 || oldIndex >= mPreviousIds.length)
			return -1;
		ItemId id = mPreviousIds.__get(oldIndex);
		for (int i = 0; i < mIds.length; i++)
			if (id.equals(mIds.__get(i)))
				return i;
		return -1;
	}

	@Override
	public int remapIndex(int index)
	{
		int moved = findNewIndexOfObjectAtOldIndex(index);
		if (moved != -1)
			return moved;
		// A row that vanished keeps its index, clamped to the last row: with 8 rows, index 10
		// becomes 7.
		return index >= get_numResults() ? get_numResults() - 1 : index;
	}

	@Override
	public void moveItem(int oldIndex, int newIndex)
	{
		if (mIds == null || oldIndex == newIndex || oldIndex < 0 || newIndex < 0 || oldIndex >= mIds.length || newIndex >= mIds.length)
			return;
		ItemId id = mIds.__get(oldIndex);
		mIds.splice(oldIndex, 1);
		mIds.insert(newIndex, id);
		// Cached rows and the known marks move with the id, so the moved rows need no refetch.
		mItemCache.moveToNewLocation(oldIndex, newIndex);
		IntMap<Object> known = new IntMap<Object>();
		haxe.lang.Iterator<Integer> keys = mKnown.keys();
		while (keys.hasNext())
		{
			int k = keys.next();
			int to = k;
			// Example: moving 2 to 5 moves key 2 to 5 and keys 3, 4 and 5 down to 2, 3 and 4; keys
			// outside 2..5 stay.
			if (k == oldIndex)
				to = newIndex;
			else if (oldIndex < newIndex && k > oldIndex && k <= newIndex)
				to = k - 1;
			else if (oldIndex > newIndex && k >= newIndex && k < oldIndex)
				to = k + 1;
			known.set(to, mKnown.get(k));
		}
		mKnown = known;
		// Only setChanged fires; no rows are dispatched again.
		mSetChangedSignal.dispatch();
	}

	// ---- Minder ----

	@Override
	public int get_numResults()
	{
		// -1 means no id list has been set yet.
		return mIds == null ? -1 : mIds.length;
	}

	@Override
	public int set_numResults(int value)
	{
		return value;
	}

	@Override
	public int get_knownCount()
	{
		int n = 0;
		// Counts fetched rows only; rows still being fetched are marked false and not counted.
		haxe.lang.Iterator<Object> it = mKnown.iterator();
		while (it.hasNext())
			if (Boolean.TRUE.equals(it.next()))
				n++;
		return n;
	}

	@Override
	public int get_lowestKnownIndex()
	{
		int low = -1;
		haxe.lang.Iterator<Integer> keys = mKnown.keys();
		while (keys.hasNext())
		{
			int k = keys.next();
			if (Boolean.TRUE.equals(mKnown.get(k)) && (low < 0 || k < low))
				low = k;
		}
		return low;
	}

	@Override
	public int get_highestKnownIndex()
	{
		int high = -1;
		haxe.lang.Iterator<Integer> keys = mKnown.keys();
		while (keys.hasNext())
		{
			int k = keys.next();
			if (Boolean.TRUE.equals(mKnown.get(k)))
				high = Math.max(high, k);
		}
		return high;
	}

	@Override
	public int get_lowestKnownBadIndex()
	{
		return mLowestBadIndex;
	}

	@Override
	public QuerySignals get_setChangedSignal()
	{
		return mSetChangedSignal;
	}

	@Override
	public QuerySignals get_errorSignal()
	{
		return mErrorSignal;
	}

	@Override
	public QuerySignals get_queryReadySignal()
	{
		return mQueryReadySignal;
	}

	@Override
	public QuerySignals get_itemsReadySignal()
	{
		return mItemsReadySignal;
	}

	@Override
	public Object getItem(int x)
	{
		return mItemCache.getItem(x);
	}

	@Override
	public void resolveNumResults()
	{
		start();
	}

	@Override
	public void cancelWorkInProgress()
	{
		// Iterates over a copy, then empties the list so late answers of these queries fail the
		// check in onItemsResponse.
		for (IQueryQuestionAnswer q : new ArrayList<>(mItemQueries))
			q.destroy();
		mItemQueries.clear();
		// Rows still being fetched become unknown again; fetched rows stay.
		List<Integer> pending = new ArrayList<>();
		// Keys are gathered first and removed after the scan rather than during it.
		haxe.lang.Iterator<Integer> keys = mKnown.keys();
		while (keys.hasNext())
		{
			int k = keys.next();
			if (!Boolean.TRUE.equals(mKnown.get(k)))
				pending.add(k);
		}
		for (int k : pending)
			mKnown.remove(k);
	}

	@Override
	public void destroy()
	{
		cancelWorkInProgress();
		if (mIdQuery != null)
			mIdQuery.destroy();
		mIdQuery = null;
		// The flag stops start and fetchItems; ids and cached rows are kept.
		mDestroyed = true;
	}
}
