package com.torvatro.uimodels.model.myshows;

import com.torvatro.uimodels.model.diskmeter.DiskMeterModel;

/**
 * The My Shows screen's side of the model: the disk meter, the filter list and its selection,
 * and refreshed data.
 */
public interface MyShowsModelListener
{
	void onDiskMeterAvailable(DiskMeterModel model);

	void onDiskPercentChanged(DiskMeterModel model);

	void onDiskPercentUpdated(DiskMeterModel model);

	void onFilterSelected(MyShowsFilterSelection filterSelection);

	void onFilterListLoaded(MyShowsFilterSelection filterSelection);

	void onFilterListStored();

	void onSelectedIndexChanged(int index);

	void onDataRefresh();
}
