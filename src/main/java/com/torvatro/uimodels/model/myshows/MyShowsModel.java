package com.torvatro.uimodels.model.myshows;

import com.torvatro.uimodels.model.ListModel;

/**
 * My Shows: the root list of shows, the recent activity, the filter list with the selected
 * filter (saved when changed) and the sort.
 */
public interface MyShowsModel
{
	void setListener(MyShowsModelListener listener);

	void start();

	void destroy();

	ListModel getRootMyShowsListModel();

	ListModel getRecentActivityListModel();

	ListModel getFilterListModel(boolean includeAll, String filterName);

	MyShowsFilterItem getSelectedFilter();

	void setSelectedFilter(MyShowsFilterSelection filterSelection);

	void setFiltered(boolean filtered);

	void saveFilterIfDirty();

	MyShowsSort getSort();

	void setSort(MyShowsSort sort);
}
