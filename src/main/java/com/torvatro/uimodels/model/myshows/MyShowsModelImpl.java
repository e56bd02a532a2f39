/*
 * Builds its list models on first request and keeps them until destroy, after which the getters
 * build new ones. The sort is read from the shared preferences in the constructor and written back
 * at once in setSort. The filter, by contrast, is read on the first request for the selected
 * filter, and a change is only written when saveFilterIfDirty is called. start is the call that
 * builds all three lists and then tells the listener.
 */
package com.torvatro.uimodels.model.myshows;

import com.torvatro.uimodels.common.PreferenceStore;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.FilterListListener;
import com.torvatro.uimodels.model.ListModel;
import com.torvatro.uimodels.model.scheduling.SortSelector;

/**
 * My Shows: the recordings (root list), the same recordings newest first (recent activity), the
 * filter list with the selected filter, and the sort. The selected filter and the sort are kept
 * in the shared preferences; a new filter selection is stored by saveFilterIfDirty. The listener
 * hears when the filter list is loaded or stored and when a filter is selected; when it also
 * listens to the sort, it hears sort changes.
 */
public class MyShowsModelImpl implements MyShowsModel
{
	private static final String PREF_FILTER = "myShowsSelectedFilter";

	private static final String PREF_SORT = "myShowsSort";

	public MyShowsModelListener mListener;

	public final FilterListListener mTracker;

	public final SortSelector mSortSelector;

	public final boolean mCanRecommend;

	public final boolean mShowOfferingType;

	public final boolean mShowNRecordingsTab;

	private MyShowsSort mSort;

	private RecordingsListModelImpl mRootList;

	private RecordingsListModelImpl mRecentActivityList;

	private MyShowsFilterListModelImpl mFilterList;

	private MyShowsFilterItemImpl mSelectedFilter;

	private boolean mFilterDirty;

	private boolean mFiltered;

	public MyShowsModelImpl(MyShowsModelListener listener, FilterListListener tracker, SortSelector sortSelector,
			boolean canRecommend, boolean showOfferingType, boolean showNRecordingsTab)
	{
		this.mListener = listener;
		this.mTracker = tracker;
		this.mSortSelector = sortSelector;
		this.mCanRecommend = canRecommend;
		this.mShowOfferingType = showOfferingType;
		this.mShowNRecordingsTab = showNRecordingsTab;
		PreferenceStore prefs = AppModels.getSharedPreferences();
		String sort = prefs == null ? null : prefs.getString(PREF_SORT, null);
		// Any stored value other than "title" yields startTime. That includes a missing value and
		// the case where there are no preferences.
		this.mSort = MyShowsSort.title.name().equals(sort) ? MyShowsSort.title : MyShowsSort.startTime;
	}

	@Override
	public void setListener(MyShowsModelListener listener)
	{
		this.mListener = listener;
	}

	@Override
	public void start()
	{
		// The three lists are built before the listener hears anything, so it can fetch them from
		// inside its callbacks.
		getRootMyShowsListModel();
		getRecentActivityListModel();
		getFilterListModel(true, "");
		if (this.mListener != null)
		{
			// The first call here reads the stored filter.
			this.mListener.onFilterListLoaded(getSelectedFilterItem());
			this.mListener.onDataRefresh();
		}
	}

	@Override
	public void destroy()
	{
		if (this.mRootList != null)
		{
			this.mRootList.destroy();
			this.mRootList = null;
		}
		if (this.mRecentActivityList != null)
		{
			this.mRecentActivityList.destroy();
			this.mRecentActivityList = null;
		}
		if (this.mFilterList != null)
		{
			this.mFilterList.destroy();
			this.mFilterList = null;
		}
		// With the listener cleared, later calls to setSelectedFilter or saveFilterIfDirty notify
		// no one.
		this.mListener = null;
	}

	@Override
	public ListModel getRootMyShowsListModel()
	{
		if (this.mRootList == null)
		{
			// The root list is grouped and uses the current sort.
			this.mRootList = new RecordingsListModelImpl(this.mSort, true);
		}
		return this.mRootList;
	}

	@Override
	public ListModel getRecentActivityListModel()
	{
		if (this.mRecentActivityList == null)
		{
			// The recent-activity list is ungrouped and always sorted newest first. setSort never
			// touches it.
			this.mRecentActivityList = new RecordingsListModelImpl(MyShowsSort.startTime, false);
		}
		return this.mRecentActivityList;
	}

	@Override
	public ListModel getFilterListModel(boolean includeAll, String filterName)
	{
		// includeAll and filterName are ignored, and every caller shares this one instance.
		if (this.mFilterList == null)
		{
			this.mFilterList = new MyShowsFilterListModelImpl(this);
		}
		return this.mFilterList;
	}

	private MyShowsFilterItemImpl getSelectedFilterItem()
	{
		if (this.mSelectedFilter == null)
		{
			PreferenceStore prefs = AppModels.getSharedPreferences();
			String stored = prefs == null ? null : prefs.getString(PREF_FILTER, null);
			MyShowsFilterType type = MyShowsFilterType.CDVR;
			// A stored name that is not in FILTERS, such as "DVR", leaves the default CDVR in
			// place.
			for (MyShowsFilterType t : MyShowsFilterListModelImpl.FILTERS)
			{
				if (t.name().equals(stored))
				{
					type = t;
				}
			}
			// The result is cached, so the preference is read only once per model.
			this.mSelectedFilter = ((MyShowsFilterListModelImpl) getFilterListModel(true, "")).getFilterItem(type);
		}
		return this.mSelectedFilter;
	}

	@Override
	public MyShowsFilterItem getSelectedFilter()
	{
		return getSelectedFilterItem();
	}

	@Override
	public void setSelectedFilter(MyShowsFilterSelection filterSelection)
	{
		if (filterSelection == null)
		{
			return;
		}
		// The selection is normalized through the filter list, so a DVR selection becomes CDVR at
		// position 0.
		MyShowsFilterItemImpl item = ((MyShowsFilterListModelImpl) getFilterListModel(true, "")).getFilterItem(filterSelection.getType());
		// Picking the type that is already selected sets no dirty flag and sends no callbacks. For
		// example, picking DOWNLOAD twice notifies only once.
		if (this.mSelectedFilter == null || this.mSelectedFilter.getType() != item.getType())
		{
			this.mSelectedFilter = item;
			// The flag stays set until saveFilterIfDirty stores the filter.
			this.mFilterDirty = true;
			if (this.mListener != null)
			{
				this.mListener.onFilterSelected(item);
				this.mListener.onSelectedIndexChanged(item.getPosition());
			}
		}
	}

	@Override
	public void setFiltered(boolean filtered)
	{
		this.mFiltered = filtered;
	}

	@Override
	public void saveFilterIfDirty()
	{
		if (!this.mFilterDirty || this.mSelectedFilter == null)
		{
			return;
		}
		PreferenceStore prefs = AppModels.getSharedPreferences();
		if (prefs != null)
		{
			prefs.getEditor().putString(PREF_FILTER, this.mSelectedFilter.getType().name(), false).commit();
		}
		// The flag is cleared even when there are no preferences to write to.
		this.mFilterDirty = false;
		if (this.mListener != null)
		{
			this.mListener.onFilterListStored();
		}
	}

	@Override
	public MyShowsSort getSort()
	{
		return this.mSort;
	}

	@Override
	public void setSort(MyShowsSort sort)
	{
		if (sort == null || sort == this.mSort)
		{
			return;
		}
		this.mSort = sort;
		PreferenceStore prefs = AppModels.getSharedPreferences();
		if (prefs != null)
		{
			prefs.getEditor().putString(PREF_SORT, sort.name(), false).commit();
		}
		// Only the root list is re-sorted, through its applyFilter.
		if (this.mRootList != null)
		{
			this.mRootList.setSort(sort);
		}
		// Sort changes are reported only to a listener that also implements MyShowsSortListener.
		if (this.mListener instanceof MyShowsSortListener)
		{
			((MyShowsSortListener) this.mListener).onSortChanged(sort);
		}
	}
}
