package com.torvatro.uimodels.model.myshows;

import com.torvatro.uimodels.model.SeasonPickerModel;

/**
 * Told when the episode list's folder type or sort changed, and when the season picker for the
 * list is ready.
 */
public interface SortChangeListener
{
	void onFolderTypeChanged(OnePassViewType folderType);

	void onSortChanged(SortOptions sortOption, int activeValue);

	void onSeasonPickerReady(SeasonPickerModel seasonPickerModel);
}
