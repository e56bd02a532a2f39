package com.torvatro.uimodels.model.myshows;

import com.torvatro.uimodels.model.ListModel;

/**
 * The cloud DVR's recordings as My Shows lists them, with their own sort.
 */
public interface CloudMyShowsModel
{
	void setListener(MyShowsSortListener listener);

	ListModel getCloudMyShowsListModel();

	void setSort(MyShowsSort sort);

	void destroy();
}
