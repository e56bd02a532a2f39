/*
 * Keeps one sort for the cloud recordings list and builds that list lazily, on first request, with
 * the current sort. setSort ignores null or unchanged values; otherwise it pushes the new sort to
 * an existing list and then tells the listener. destroy drops the list, so a later
 * getCloudMyShowsListModel builds a fresh one with the last sort.
 */
package com.torvatro.uimodels.model.myshows;

import com.torvatro.uimodels.model.FilterListListener;
import com.torvatro.uimodels.model.ListModel;
import com.torvatro.uimodels.model.scheduling.SortSelector;

/**
 * The cloud DVR's recordings for My Shows, with their own sort; the listener hears sort changes.
 */
public class CloudMyShowsModelImpl implements CloudMyShowsModel
{
	public MyShowsSortListener mListener;

	public final FilterListListener mTracker;

	public final SortSelector mSortSelector;

	private RecordingsListModelImpl mList;

	/**
	 * Default sort until setSort changes it; destroy keeps it.
	 */
	private MyShowsSort mSort = MyShowsSort.startTime;

	public CloudMyShowsModelImpl(MyShowsSortListener listener, FilterListListener tracker, SortSelector sortSelector)
	{
		this.mListener = listener;
		this.mTracker = tracker;
		this.mSortSelector = sortSelector;
	}

	@Override
	public void setListener(MyShowsSortListener listener)
	{
		this.mListener = listener;
	}

	@Override
	public ListModel getCloudMyShowsListModel()
	{
		if (this.mList == null)
		{
			this.mList = new RecordingsListModelImpl(this.mSort, true);
		}
		return this.mList;
	}

	@Override
	public void setSort(MyShowsSort sort)
	{
		if (sort == null || sort == this.mSort)
		{
			return;
		}
		this.mSort = sort;
		if (this.mList != null)
		{
			this.mList.setSort(sort);
		}
		if (this.mListener != null)
		{
			this.mListener.onSortChanged(sort);
		}
	}

	@Override
	public void destroy()
	{
		if (this.mList != null)
		{
			this.mList.destroy();
			this.mList = null;
		}
		this.mListener = null;
	}
}
