/*
 * Keeps the items of a list in a cache keyed by list position, changed only while mMutex is held,
 * and a running state that goes NEW, STARTED, READY or ERROR, STOPPED, DESTROYED. start either
 * creates and starts a minder, whose query-ready signal later makes the list READY, or becomes
 * READY at once when onCreateMinder returns null, with mDefaultCount as the size. Once READY and
 * not frozen, fetchCurrentWindows splits each window into runs of positions with no item and
 * fetches each run. Answers come back through onItemsReady, which creates or updates items, trims
 * the cache and tells the listeners.
 */
package com.torvatro.uimodels.model;

import com.torvatro.core.pf.quiesce.QuiesceActivityLevel;
import com.torvatro.core.queryminders.Minder;
import com.torvatro.shared.common.ModelError;

import haxe.ds.IntMap;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;

import sys.thread.Mutex;

import unnamed.QueryRequest;

/**
 * Base of the list models. The screen sets the windows it shows; the base fetches the items of
 * those windows that it does not hold yet (fetchItems, then onContinueFetchItems, which by
 * default asks the minder made by onCreateMinder), turns each result into an item with
 * onCreateListItem and keeps at most mMaxCacheSize items outside the current windows. The
 * listener and the additional listeners hear about ready items, size changes, selection and
 * errors. Subclasses that serve items themselves override onContinueFetchItems and getCount.
 */
public class ListModelBaseImpl extends HxObject implements ListModel
{
	/**
	 * Past this many cached items, the ones furthest from the current window are dropped, within
	 * the limits trimCache sets.
	 */
	public static final int DEFAULT_MAX_CACHE_SIZE = 100;

	public ListModelListener mListener;

	/**
	 * Always the listener last set; it is called directly only when it is not also a
	 * ListModelListener, so one object never hears started, ready or error twice.
	 */
	public ModelListener2 mModelListener;

	public Array<ListModelListener> mAdditionalListeners;

	/**
	 * Position in the list (after remapIndex) to its item; a missing key means the position still
	 * has to be fetched.
	 */
	public IntMap<ListItemModel> mListItemMap;

	public Mutex mMutex;

	public ModelRunningState mRunningState;

	public ListItemModel mSelectedItem;

	/**
	 * Holds the index as the screen gave it, before remapIndex; -1 means nothing is selected.
	 */
	public int mSelectedItemIndex;

	public int mPreviousSelectedItemIndex;

	/**
	 * The size reported when there is no minder; subclasses serving their own items set it or
	 * override getCount.
	 */
	public int mDefaultCount;

	public int mMaxCacheSize;

	public Minder mMinder;

	/**
	 * When not empty these windows drive fetching, and mWindowStart and mWindowSize copy the first
	 * of them so trimming has a centre.
	 */
	public Array<GuideRowItemModelListener> mCurrentWindows;

	public int mWindowStart;

	public int mWindowSize;

	public boolean mWindowWrappable;

	public boolean mUpdatesFrozen;

	public boolean mInSelectionMode;

	public ListModelBaseImpl()
	{
		__hx_ctor_com_torvatro_uimodels_model_ListModelBaseImpl(this);
	}

	public ListModelBaseImpl(EmptyObject empty)
	{
		// This constructor skips the helper, so the listener array, map, mutex and windows stay
		// null here.
		super(empty);
	}

	public static void __hx_ctor_com_torvatro_uimodels_model_ListModelBaseImpl(ListModelBaseImpl self)
	{
		self.mAdditionalListeners = new Array<ListModelListener>();
		self.mListItemMap = new IntMap<ListItemModel>();
		self.mMutex = new Mutex();
		self.mRunningState = ModelRunningState.NEW;
		self.mSelectedItemIndex = -1;
		self.mPreviousSelectedItemIndex = -1;
		self.mDefaultCount = 0;
		self.mMaxCacheSize = DEFAULT_MAX_CACHE_SIZE;
		self.mCurrentWindows = new Array<GuideRowItemModelListener>();
		self.mWindowStart = 0;
		self.mWindowSize = 0;
	}

	// ---- listeners ----

	public void setListener(ModelListener2 listener)
	{
		this.mModelListener = listener;
		// A listener that is not a ListModelListener leaves mListener null, which is what makes
		// the direct mModelListener calls happen.
		this.mListener = listener instanceof ListModelListener ? (ListModelListener) listener : null;
	}

	public ListModelListener get_listener()
	{
		return this.mListener;
	}

	public void addListener(ListModelListener listener)
	{
		// Null and already added listeners are ignored, so a listener is never told twice by this
		// list.
		if (listener != null && !this.mAdditionalListeners.contains(listener))
		{
			this.mAdditionalListeners.push(listener);
		}
	}

	public void removeListener(ListModelListener listener)
	{
		this.mAdditionalListeners.remove(listener);
	}

	private Array<ListModelListener> allListeners()
	{
		Array<ListModelListener> all = new Array<ListModelListener>();
		if (this.mListener != null)
		{
			all.push(this.mListener);
		}
		// Iterating a copy lets a listener remove itself during a callback without upsetting the
		// loop; the main listener always comes first.
		Array<ListModelListener> extra = this.mAdditionalListeners.copy();
		for (int i = 0; i < extra.length; i++)
		{
			all.push(extra.__get(i));
		}
		return all;
	}

	// ---- life cycle ----

	public ModelRunningState getRunningState()
	{
		return this.mRunningState;
	}

	public void start()
	{
		// Only a start after STOPPED or READY is a restart; after NEW or ERROR it is reported as a
		// first start.
		boolean restarting = this.mRunningState == ModelRunningState.STOPPED || this.mRunningState == ModelRunningState.READY;
		this.mRunningState = ModelRunningState.STARTED;
		if (this.mModelListener != null && this.mListener == null)
		{
			this.mModelListener.onModelStarted(restarting);
		}
		Array<ListModelListener> listeners = allListeners();
		for (int i = 0; i < listeners.length; i++)
		{
			listeners.__get(i).onModelStarted(restarting);
		}
		// The minder is made once; after stop it is kept, so a later start skips to onCountKnown
		// with the items already cached.
		if (this.mMinder == null)
		{
			this.mMinder = onCreateMinder();
			if (this.mMinder != null)
			{
				hookMinder(this.mMinder);
				this.mMinder.start();
				// With a new minder, READY waits for its query-ready signal instead of coming at
				// once.
				return;
			}
		}
		onCountKnown();
	}

	public void stop()
	{
		if (this.mRunningState != ModelRunningState.DESTROYED)
		{
			if (this.mMinder != null)
			{
				// The minder and the cache survive stop, so start can resume where the list was.
				this.mMinder.cancelWorkInProgress();
			}
			this.mRunningState = ModelRunningState.STOPPED;
		}
	}

	public void destroy()
	{
		if (this.mRunningState != ModelRunningState.DESTROYED)
		{
			onDestroy();
			this.mRunningState = ModelRunningState.DESTROYED;
		}
	}

	public void onDestroy()
	{
		Array<ListModelListener> listeners = allListeners();
		for (int i = 0; i < listeners.length; i++)
		{
			listeners.__get(i).onCleanUp();
		}
		// Listeners hear onCleanUp first and then onQueryReset from resetQuery, before they are
		// all dropped.
		resetQuery();
		this.mListener = null;
		this.mModelListener = null;
		this.mAdditionalListeners = new Array<ListModelListener>();
	}

	public void refresh()
	{
		// Dropping the minder before start makes onCreateMinder build a fresh query; unlike
		// resetQuery, listeners get no onQueryReset here.
		resetLocalCache();
		if (this.mMinder != null)
		{
			this.mMinder.destroy();
			this.mMinder = null;
		}
		start();
	}

	// ---- the minder path ----

	/**
	 * The minder that answers this list, or null when the subclass serves its items itself.
	 */
	public Minder onCreateMinder()
	{
		return null;
	}

	/**
	 * Lets a subclass change the request a fetch of offset and count sends.
	 */
	public void mutateRequest(QueryRequest request, int offset, int count)
	{
	}

	private void hookMinder(final Minder minder)
	{
		final ListModelBaseImpl self = this;
		minder.get_queryReadySignal().add(new Function(0, 0)
		{
			@Override
			public Object __hx_invoke0_o()
			{
				// Each handler checks that this minder is still current, so signals from one
				// replaced by refresh or resetQuery are ignored.
				if (self.mMinder == minder)
				{
					self.onCountKnown();
				}
				return null;
			}
		}, null);
		minder.get_setChangedSignal().add(new Function(0, 0)
		{
			@Override
			public Object __hx_invoke0_o()
			{
				if (self.mMinder == minder)
				{
					self.resetLocalCache();
					self.notifySizeChanged();
					self.fetchCurrentWindows();
				}
				return null;
			}
		}, null);
		minder.get_itemsReadySignal().add(new Function(-1, -1)
		{
			@Override
			public Object __hx_invokeDynamic(Array args)
			{
				// The itemsReady arguments are offset, count, items and optional item data; fewer
				// than three arguments are ignored.
				if (self.mMinder == minder && args != null && args.length >= 3)
				{
					self.onItemsReady(Runtime.toInt(args.__get(0)), Runtime.toInt(args.__get(1)), (Array) args.__get(2),
							args.length > 3 ? (Array) args.__get(3) : null);
				}
				return null;
			}
		}, null);
		minder.get_errorSignal().add(new Function(-1, -1)
		{
			@Override
			public Object __hx_invokeDynamic(Array args)
			{
				if (self.mMinder == minder)
				{
					Object error = args != null && args.length > 0 ? args.__get(0) : null;
					// An error argument that is not a ModelError reaches the listeners as null.
					self.notifyError(error instanceof ModelError ? (ModelError) error : null);
				}
				return null;
			}
		}, null);
	}

	private void onCountKnown()
	{
		if (this.mRunningState == ModelRunningState.DESTROYED)
		{
			return;
		}
		this.mRunningState = ModelRunningState.READY;
		if (this.mModelListener != null && this.mListener == null)
		{
			this.mModelListener.onModelReady();
		}
		Array<ListModelListener> listeners = allListeners();
		for (int i = 0; i < listeners.length; i++)
		{
			ListModelListener listener = listeners.__get(i);
			listener.onModelReady();
			listener.onSizeChanged();
			if (getCount() == 0)
			{
				listener.onEmptyList();
			}
		}
		// Fetching runs last because fetchCurrentWindows does nothing until the state is READY.
		fetchCurrentWindows();
	}

	public int getCount()
	{
		if (this.mMinder != null)
		{
			return this.mMinder.get_numResults();
		}
		return this.mDefaultCount;
	}

	public int getLowestKnownIndex()
	{
		return this.mMinder != null ? this.mMinder.get_lowestKnownIndex() : 0;
	}

	public int getHighestKnownIndex()
	{
		// Without a minder an empty list reports -1 as its highest known index.
		return this.mMinder != null ? this.mMinder.get_highestKnownIndex() : getCount() - 1;
	}

	// ---- fetching ----

	public void fetchItems(int offset, int count)
	{
		if (count > 0)
		{
			onContinueFetchItems(offset, count);
		}
	}

	public void onContinueFetchItems(int offset, int count)
	{
		if (this.mMinder != null)
		{
			// With a minder the answer arrives later, through its itemsReady signal.
			this.mMinder.fetchItems(offset, count, QuiesceActivityLevel.FOREGROUND);
			return;
		}
		// Without a minder the fetch is answered at once: offset 10 and count 3 ask onGetCacheData
		// for positions 10, 11 and 12, and null entries still become items.
		Array items = new Array<Object>();
		for (int i = 0; i < count; i++)
		{
			items.push(onGetCacheData(offset + i));
		}
		onItemsReady(offset, count, items, null);
	}

	/**
	 * The data held for a position without asking the service, or null.
	 */
	public Object onGetCacheData(int position)
	{
		return null;
	}

	/**
	 * Makes the item for the data at a position; subclasses make their own item type. The item
	 * gets its data (onAddData) once it is made.
	 */
	public ListItemModel onCreateListItem(Object data, int position)
	{
		ListItemModel item = new ListItemModel();
		item.mIndex = position;
		return item;
	}

	public void onItemsReady(int offset, int count, Array items, Array itemsData)
	{
		this.mMutex.acquire();
		try
		{
			// Only min(count, items.length) entries are used; surplus items are ignored and short
			// answers leave the rest of the positions unfilled.
			int n = items == null ? 0 : Math.min(count, items.length);
			for (int i = 0; i < n; i++)
			{
				int position = offset + i;
				Object data = items.__get(i);
				ListItemModel item = this.mListItemMap.get(position);
				if (item == null)
				{
					// A null from onCreateListItem leaves the position empty, so the next window
					// fetch asks for it again.
					item = onCreateListItem(data, position);
					if (item != null)
					{
						// The index is set here as well, so it is right even when a subclass
						// forgets to set it.
						item.mIndex = position;
						this.mListItemMap.set(position, item);
						item.onAddData(data);
					}
				}
				else
				{
					item.onAddData(data);
				}
			}
			// Trimming runs under the same lock, after the new items are in, so fresh items can
			// push older ones out.
			trimCache();
		}
		finally
		{
			this.mMutex.release();
		}
		// While frozen the items are still stored but listeners hear nothing; unfreezing
		// re-fetches the windows and reports the size, not these items.
		if (!this.mUpdatesFrozen)
		{
			Array<ListModelListener> listeners = allListeners();
			for (int i = 0; i < listeners.length; i++)
			{
				listeners.__get(i).onItemsReady(offset, count);
			}
		}
	}

	public void onListItemDataReady(int index)
	{
		if (!this.mUpdatesFrozen)
		{
			Array<ListModelListener> listeners = allListeners();
			for (int i = 0; i < listeners.length; i++)
			{
				listeners.__get(i).onItemsReady(index, 1);
			}
		}
	}

	public ListItemModel2 getItem(int index, boolean fetch)
	{
		int position = remapIndex(index);
		ListItemModel item = this.mListItemMap.get(position);
		// With no minder the fetch fills the map before the second lookup; with a minder null is
		// returned unless it answers inside fetchItems, and listeners hear onItemsReady later.
		if (item == null && fetch && position >= 0 && position < getCount())
		{
			fetchItems(position, 1);
			item = this.mListItemMap.get(position);
		}
		return item;
	}

	/**
	 * Maps an index the screen uses to the index of the list; the same by default.
	 */
	public int remapIndex(int index)
	{
		return index;
	}

	public void setMaxCacheSize(int maxCacheSize)
	{
		this.mMaxCacheSize = maxCacheSize;
	}

	/**
	 * Drops the items furthest from the current window once more than mMaxCacheSize are held.
	 */
	private void trimCache()
	{
		Array<Integer> keys = new Array<Integer>();
		haxe.lang.Iterator<Integer> it = this.mListItemMap.keys();
		while (it.hasNext())
		{
			keys.push(it.next());
		}
		// For example 105 cached items with the default cap of 100 gives an excess of 5.
		int excess = keys.length - this.mMaxCacheSize;
		if (excess <= 0)
		{
			return;
		}
		// The centre of a window starting at 40 with size 10 is 45.
		final int centre = this.mWindowStart + this.mWindowSize / 2;
		final int count = getCount();
		final boolean wrap = this.mWindowWrappable && count > 0;
		java.util.List<Integer> sorted = new java.util.ArrayList<Integer>();
		for (int i = 0; i < keys.length; i++)
		{
			sorted.add(keys.__get(i));
		}
		// Sorted by descending distance, so the furthest items come first.
		sorted.sort((a, b) -> Integer.compare(distanceFromCentre(b, centre, count, wrap), distanceFromCentre(a, centre, count, wrap)));
		for (int i = 0; i < excess; i++)
		{
			int key = sorted.get(i);
			if (inWindow(key, count, wrap))
			{
				// Trimming stops at the first key inside the window, so the cache can stay above
				// the cap.
				break;
			}
			if (this.mSelectedItem != null && this.mSelectedItem == this.mListItemMap.get(key))
			{
				// Skipping the selected item still uses one of the excess slots, so one fewer item
				// is dropped that round.
				continue;
			}
			this.mListItemMap.remove(key);
		}
	}

	private static int distanceFromCentre(int key, int centre, int count, boolean wrap)
	{
		int d = Math.abs(key - centre);
		if (wrap)
		{
			// With wrapping, count 50, centre 2 and key 48 give 46, then min(46, 4) = 4.
			d = d % count;
			d = Math.min(d, count - d);
		}
		return d;
	}

	private boolean inWindow(int key, int count, boolean wrap)
	{
		if (wrap)
		{
			// Start 48, size 5, count 50: key 1 gives ((1 - 48) % 50 + 50) % 50 = 3, which is
			// below 5, so it is inside.
			int offset = ((key - this.mWindowStart) % count + count) % count;
			return offset < Math.min(this.mWindowSize, count);
		}
		return key >= this.mWindowStart && key < this.mWindowStart + this.mWindowSize;
	}

	// ---- windows ----

	public void setCurrentWindowWrappable(int windowStart, int windowSize, boolean wrap)
	{
		this.mWindowStart = Math.max(0, windowStart);
		this.mWindowSize = Math.max(0, windowSize);
		this.mWindowWrappable = wrap;
		// Clearing the window list makes this single window drive fetching.
		this.mCurrentWindows = new Array<GuideRowItemModelListener>();
		fetchCurrentWindows();
	}

	public void setCurrentWindows(Array<GuideRowItemModelListener> windows, boolean wrap)
	{
		// With an empty list, the previous single window stays in use.
		this.mCurrentWindows = windows == null ? new Array<GuideRowItemModelListener>() : windows;
		this.mWindowWrappable = wrap;
		if (this.mCurrentWindows.length > 0)
		{
			GuideRowItemModelListener first = this.mCurrentWindows.__get(0);
			this.mWindowStart = first.getWindowStart();
			this.mWindowSize = first.getWindowSize();
		}
		fetchCurrentWindows();
	}

	public Array<GuideRowItemModelListener> get_currentWindows()
	{
		return this.mCurrentWindows;
	}

	private void fetchCurrentWindows()
	{
		if (this.mRunningState != ModelRunningState.READY || this.mUpdatesFrozen)
		{
			return;
		}
		if (this.mCurrentWindows.length > 0)
		{
			for (int i = 0; i < this.mCurrentWindows.length; i++)
			{
				GuideRowItemModelListener window = this.mCurrentWindows.__get(i);
				fetchMissing(window.getWindowStart(), window.getWindowSize());
			}
		}
		else
		{
			fetchMissing(this.mWindowStart, this.mWindowSize);
		}
	}

	private void fetchMissing(int start, int size)
	{
		int count = getCount();
		if (count <= 0 || size <= 0)
		{
			return;
		}
		// Without wrapping the count is cut at the list end: start 95, size 10 and count 100 give
		// 5 positions.
		int n = this.mWindowWrappable ? Math.min(size, count) : Math.max(0, Math.min(start + size, count) - start);
		int runStart = -1;
		int runLength = 0;
		for (int k = 0; k < n; k++)
		{
			// With wrapping, start 98, size 5 and count 100 visit 98, 99, 0, 1 and 2.
			int position = this.mWindowWrappable ? (((start + k) % count) + count) % count : start + k;
			boolean missing = this.mListItemMap.get(position) == null;
			// A run grows only with the next position in order, so with all of them missing the
			// wrap above is fetched as (98, 2) and (0, 3).
			if (missing && runStart >= 0 && position == runStart + runLength)
			{
				runLength++;
				continue;
			}
			if (runStart >= 0)
			{
				// A held item, or a gap, ends the current run and sends its fetch.
				fetchItems(runStart, runLength);
				runStart = -1;
				runLength = 0;
			}
			if (missing)
			{
				runStart = position;
				runLength = 1;
			}
		}
		if (runStart >= 0)
		{
			fetchItems(runStart, runLength);
		}
	}

	public void freezeUpdates(boolean freeze)
	{
		boolean wasFrozen = this.mUpdatesFrozen;
		this.mUpdatesFrozen = freeze;
		// Only the change from frozen to unfrozen catches up; freezing twice or unfreezing twice
		// does nothing.
		if (wasFrozen && !freeze)
		{
			fetchCurrentWindows();
			notifySizeChanged();
		}
	}

	// ---- selection ----

	public void setSelectedIndex(int index)
	{
		this.mSelectedItemIndex = index;
		// The item may be null when its position is not cached yet, and it stays null until
		// setSelectedIndex is called again.
		this.mSelectedItem = this.mListItemMap.get(remapIndex(index));
		Array<ListModelListener> listeners = allListeners();
		for (int i = 0; i < listeners.length; i++)
		{
			listeners.__get(i).onSelectionChanged(index);
		}
	}

	/** The selected index, -1 when nothing is selected. */
	public int getSelectedIndex()
	{
		return this.mSelectedItemIndex;
	}

	public void resetSelection()
	{
		// No listener is told about the cleared selection.
		this.mSelectedItem = null;
		this.mSelectedItemIndex = -1;
	}

	public void notifySelectionModeStarted()
	{
		this.mInSelectionMode = true;
		Array<ListModelListener> listeners = allListeners();
		for (int i = 0; i < listeners.length; i++)
		{
			listeners.__get(i).onSelectionModeStarted(0);
		}
	}

	public void notifySelectionModeEnded()
	{
		this.mInSelectionMode = false;
		Array<ListModelListener> listeners = allListeners();
		for (int i = 0; i < listeners.length; i++)
		{
			listeners.__get(i).onSelectionModeEnded(0);
		}
	}

	// ---- resets and notifications ----

	public void resetLocalCache()
	{
		this.mMutex.acquire();
		try
		{
			// Clears without notifying; callers report the size change or the reset themselves.
			this.mListItemMap.clear();
		}
		finally
		{
			this.mMutex.release();
		}
	}

	public void resetQuery()
	{
		resetLocalCache();
		if (this.mMinder != null)
		{
			this.mMinder.destroy();
			this.mMinder = null;
		}
		Array<ListModelListener> listeners = allListeners();
		for (int i = 0; i < listeners.length; i++)
		{
			listeners.__get(i).onQueryReset();
		}
	}

	public void notifySizeChanged()
	{
		Array<ListModelListener> listeners = allListeners();
		for (int i = 0; i < listeners.length; i++)
		{
			ListModelListener listener = listeners.__get(i);
			listener.onSizeChanged();
			// getCount is read for each listener, so every listener sees onEmptyList when the list
			// is empty.
			if (getCount() == 0)
			{
				listener.onEmptyList();
			}
		}
	}

	/** Items were taken out of the list at index: the listeners hear which, then the new size. */
	public void notifyItemsDeleted(int index, int count)
	{
		Array<ListModelListener> listeners = allListeners();
		for (int i = 0; i < listeners.length; i++)
		{
			listeners.__get(i).onItemsDeleted(index, count);
		}
		notifySizeChanged();
	}

	/** Tells the listeners the list has nothing to show (e.g. its search failed with no data). */
	public void notifyEmpty()
	{
		Array<ListModelListener> listeners = allListeners();
		for (int i = 0; i < listeners.length; i++)
		{
			listeners.__get(i).onEmptyList();
		}
	}

	public void notifyError(ModelError error)
	{
		// The state becomes ERROR even when no listener is left to hear it.
		this.mRunningState = ModelRunningState.ERROR;
		if (this.mModelListener != null && this.mListener == null)
		{
			this.mModelListener.onModelError(error);
		}
		Array<ListModelListener> listeners = allListeners();
		for (int i = 0; i < listeners.length; i++)
		{
			listeners.__get(i).onModelError(error);
		}
	}
}
