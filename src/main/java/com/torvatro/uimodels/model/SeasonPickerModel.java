package com.torvatro.uimodels.model;

/**
 * The seasons (or years) of a series to pick from, and which one is picked.
 */
public interface SeasonPickerModel extends ListModel
{
	SeasonPickerItem getSeasonPicker(int index);

	int getSelectedPosition();

	SeasonPickerListType getSeasonPickerType();
}
