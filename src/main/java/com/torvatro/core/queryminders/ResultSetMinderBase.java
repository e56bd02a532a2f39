package com.torvatro.core.queryminders;

import com.torvatro.core.pf.quiesce.QuiesceActivityLevel;
import com.torvatro.core.querypatterns.IQueryPattern;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryPattern;
import com.torvatro.core.querypatterns.QuerySignalsHelper;
import com.torvatro.core.service.transport.QueryProperties;
import com.torvatro.core.trio.TrioObject;

import haxe.ds.IntMap;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import java.util.ArrayList;
import java.util.List;

import unnamed.QueryRequest;
import unnamed.QuerySignals;

/**
 * A list of rows fetched page by page with a paged request (a Trio search with offset and
 * count, or an OpenAPI operation). fetchItems runs a FetchBatch per call; each finished batch
 * is examined (examineFetchResults): its rows are cached and the items-ready signal fires with
 * (offset, count, items, responses). A page shorter than asked, or one marked as the bottom of
 * the list, settles the number of results. Subclasses adjust requests (mutateRequest) and
 * results.
 */
public class ResultSetMinderBase extends HxObject implements Minder, QueryCaller, ListProvider
{
	public static final int DEFAULT_PAGE = 25;

	public QueryRequest mRequestPrototype;
	public QueryPattern mQueryPattern;
	public String mName;
	public QueryProperties mProperties;
	public ListProvider mListProvider;
	public MonitorQueryListener mListener;
	public int mNumResults = -1;
	/** True while mNumResults is only a lower bound (the last page came back full). */
	public boolean mNumResultsIsLowerBound;
	public int mLowestBadIndex = -1;
	public IntMap<Object> mItems;
	public IntMap<Object> mResponses;
	public QuerySignals mSetChangedSignal;
	public QuerySignals mErrorSignal;
	public QuerySignals mQueryReadySignal;
	public QuerySignals mItemsReadySignal;
	public List<FetchBatch> mBatches;
	public boolean mStarted;
	public boolean mDestroyed;

	public ResultSetMinderBase(EmptyObject empty)
	{
	}

	public ResultSetMinderBase(QueryRequest requestPrototype, QueryPattern queryPattern, String name, QueryProperties properties, ListProvider listProvider,
			MonitorQueryListener listener)
	{
		__hx_ctor_com_torvatro_core_queryminders_ResultSetMinderBase(this, requestPrototype, queryPattern, name, properties, listProvider, listener);
	}

	public static void __hx_ctor_com_torvatro_core_queryminders_ResultSetMinderBase(ResultSetMinderBase self, QueryRequest requestPrototype,
			QueryPattern queryPattern, String name, QueryProperties properties, ListProvider listProvider, MonitorQueryListener listener)
	{
		self.mRequestPrototype = requestPrototype;
		self.mQueryPattern = queryPattern;
		self.mName = name == null ? "ResultSetMinder" : name;
		self.mProperties = properties;
		self.mListProvider = listProvider;
		self.mListener = listener;
		self.mItems = new IntMap<Object>();
		self.mResponses = new IntMap<Object>();
		self.mBatches = new ArrayList<>();
		self.mSetChangedSignal = QuerySignalsHelper.create(self.mName, "setChangedSignal");
		self.mErrorSignal = QuerySignalsHelper.create(self.mName, "errorSignal");
		self.mQueryReadySignal = QuerySignalsHelper.create(self.mName, "queryReadySignal");
		self.mItemsReadySignal = QuerySignalsHelper.create(self.mName, "itemsReadySignal");
	}

	// ---- Minder ----

	@Override
	public int get_numResults()
	{
		return mNumResults;
	}

	@Override
	public int set_numResults(int value)
	{
		if (value != mNumResults)
		{
			mNumResults = value;
			mSetChangedSignal.dispatch();
		}
		return value;
	}

	@Override
	public int get_knownCount()
	{
		int n = 0;
		haxe.lang.Iterator<Integer> keys = mItems.keys();
		while (keys.hasNext())
		{
			keys.next();
			n++;
		}
		return n;
	}

	@Override
	public int get_lowestKnownIndex()
	{
		int low = -1;
		haxe.lang.Iterator<Integer> keys = mItems.keys();
		while (keys.hasNext())
		{
			int k = keys.next();
			if (low < 0 || k < low)
				low = k;
		}
		return low;
	}

	@Override
	public int get_highestKnownIndex()
	{
		int high = -1;
		haxe.lang.Iterator<Integer> keys = mItems.keys();
		while (keys.hasNext())
			high = Math.max(high, keys.next());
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
		return mItems.get(x);
	}

	/** Learns the total by fetching the first page. */
	@Override
	public void resolveNumResults()
	{
		fetchItems(0, DEFAULT_PAGE, null);
	}

	@Override
	public void fetchItems(int start, int count, QuiesceActivityLevel activityLevel)
	{
		if (mDestroyed || count <= 0)
			return;
		if (mNumResults >= 0 && !mNumResultsIsLowerBound)
			count = Math.min(count, mNumResults - start);
		if (count <= 0)
			return;
		FetchBatch batch = new FetchBatch(this, start, count);
		mBatches.add(batch);
		batch.start(mQueryPattern, activityLevel, mName, mListProvider, mProperties);
	}

	@Override
	public void start()
	{
		if (mStarted)
			return;
		mStarted = true;
		resolveNumResults();
	}

	@Override
	public void cancelWorkInProgress()
	{
		for (FetchBatch b : new ArrayList<>(mBatches))
			b.destroy();
		mBatches.clear();
	}

	@Override
	public void destroy()
	{
		cancelWorkInProgress();
		mDestroyed = true;
	}

	// ---- QueryCaller ----

	/**
	 * A copy of the prototype set to the run (Trio offset and count fields), adjusted by the
	 * listener and by mutateRequest; null when mutateRequest vetoes the run.
	 */
	@Override
	public QueryRequest buildRequest(int offset, int count)
	{
		QueryRequest request = mRequestPrototype;
		if (request instanceof TrioObject)
		{
			TrioObject copy = ((TrioObject) request).clone();
			copy.setField(643, Integer.valueOf(offset));
			copy.setField(365, Integer.valueOf(count));
			request = copy;
		}
		if (mListener != null)
			mListener.mutateRequest(request, offset, count);
		return mutateRequest(request, offset, count) ? request : null;
	}

	/** Adjusts a run's request; false leaves the run unfetched. */
	public boolean mutateRequest(QueryRequest request, int offset, int count)
	{
		return true;
	}

	@Override
	public void queryReady(IQueryQuestionAnswer query)
	{
		mQueryReadySignal.dispatch();
	}

	@Override
	public Array<QueryRequest> onGetList(QueryRequest response)
	{
		return mListProvider == null ? null : mListProvider.onGetList(response);
	}

	// ---- batches ----

	public void onBatchComplete(FetchBatch batch)
	{
		mBatches.remove(batch);
		examineFetchResults(batch);
		deleteFetch(batch);
	}

	public void onBatchError(FetchBatch batch, IQueryPattern query)
	{
		mBatches.remove(batch);
		fetchError(batch, query);
		deleteFetch(batch);
	}

	/** Forgets a batch: it is no longer in progress and its queries end. */
	public void deleteFetch(FetchBatch batch)
	{
		mBatches.remove(batch);
		batch.destroy();
	}

	/** Caches a finished batch's rows, settles the total when the list ended, and announces the rows. */
	public void examineFetchResults(FetchBatch batch)
	{
		Array<Object> items = batch.get_items();
		int got = 0;
		for (int i = 0; i < items.length; i++)
		{
			Object item = items.__get(i);
			if (item == null)
				continue;
			mItems.set(batch.get_offset() + i, item);
			mResponses.set(batch.get_offset() + i, batch.get_responses().__get(i));
			got = i + 1;
		}
		Object response = batch.get_responses().length > 0 ? batch.get_responses().__get(0) : null;
		boolean bottom = response instanceof TrioObject && Boolean.TRUE.equals(((TrioObject) response).mFields.get(10));
		// A short or bottom page gives the exact total; a full page only a lower bound.
		if (got < batch.get_count() || bottom)
		{
			mNumResultsIsLowerBound = false;
			set_numResults(batch.get_offset() + got);
		}
		else if (mNumResults < batch.get_offset() + got)
		{
			mNumResultsIsLowerBound = true;
			set_numResults(batch.get_offset() + got);
		}
		mItemsReadySignal.dispatch(batch.get_offset(), batch.get_count(), items, batch.get_responses());
	}

	/** Marks a failed batch's rows as bad and fires the error signal. */
	public void fetchError(FetchBatch batch, IQueryPattern error)
	{
		if (mLowestBadIndex < 0 || batch.get_offset() < mLowestBadIndex)
			mLowestBadIndex = batch.get_offset();
		mErrorSignal.dispatch();
	}
}
