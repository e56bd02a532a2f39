package com.torvatro.uimodels.model;

/**
 * An entry of the season picker: what it stands for (a season, a year, all episodes, the
 * extras), its number, and selecting it.
 */
public interface SeasonPickerItem extends ListItemModel2
{
	SeasonPickerListItemType getLabelType();

	int getLabelValue();

	void select();
}
