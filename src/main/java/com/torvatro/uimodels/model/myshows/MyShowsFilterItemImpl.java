package com.torvatro.uimodels.model.myshows;

import com.torvatro.uimodels.model.ListItemModel;

/**
 * An entry of the My Shows filter list; it is also the selection made by picking it.
 */
public class MyShowsFilterItemImpl extends ListItemModel implements MyShowsFilterItem, MyShowsFilterSelection
{
	public final MyShowsFilterType mType;

	public MyShowsFilterItemImpl(MyShowsFilterType type, int position)
	{
		this.mType = type;
		this.mIndex = position;
		this.mData = type;
	}

	@Override
	public int getPosition()
	{
		return this.mIndex;
	}

	@Override
	public MyShowsFilterType getType()
	{
		return this.mType;
	}
}
