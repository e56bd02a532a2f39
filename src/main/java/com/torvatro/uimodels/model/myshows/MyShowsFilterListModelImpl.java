/*
 * Serves the two filters in FILTERS as a list model whose positions are indexes into that array,
 * and builds each row as a filter item for the enum value at its position. A selection inside the
 * array's range is handed to the owning My Shows model as a fresh filter item.
 */
package com.torvatro.uimodels.model.myshows;

import com.torvatro.uimodels.model.ListItemModel;
import com.torvatro.uimodels.model.ListModelBaseImpl;

/**
 * The filters of My Shows, in order: the cloud DVR's recordings, then the downloads on this
 * device. Picking one (setSelectedIndex) selects it in the My Shows model.
 */
public class MyShowsFilterListModelImpl extends ListModelBaseImpl
{
	public static final MyShowsFilterType[] FILTERS = {MyShowsFilterType.CDVR, MyShowsFilterType.DOWNLOAD};

	public final MyShowsModel mMyShowsModel;

	public MyShowsFilterListModelImpl(MyShowsModel myShowsModel)
	{
		super();
		// The base list gets a fixed size of FILTERS.length, which is two.
		this.mDefaultCount = FILTERS.length;
		this.mMyShowsModel = myShowsModel;
	}

	@Override
	public void setSelectedIndex(int index)
	{
		super.setSelectedIndex(index);
		// The base class always records the index, but only an index of 0 or 1 reaches the My
		// Shows model. For example, setSelectedIndex(1) passes DOWNLOAD at position 1, while -1
		// passes nothing.
		if (this.mMyShowsModel != null && index >= 0 && index < FILTERS.length)
		{
			this.mMyShowsModel.setSelectedFilter(new MyShowsFilterItemImpl(FILTERS[index], index));
		}
	}

	@Override
	public Object onGetCacheData(int position)
	{
		return position >= 0 && position < FILTERS.length ? FILTERS[position] : null;
	}

	@Override
	public ListItemModel onCreateListItem(Object data, int position)
	{
		return new MyShowsFilterItemImpl((MyShowsFilterType) data, position);
	}

	public MyShowsFilterItemImpl getFilterItem(MyShowsFilterType type)
	{
		for (int i = 0; i < FILTERS.length; i++)
		{
			if (FILTERS[i] == type)
			{
				return new MyShowsFilterItemImpl(type, i);
			}
		}
		// A type that is not in FILTERS, such as DVR or null, falls back to CDVR at position 0.
		// Each call returns a new item.
		return new MyShowsFilterItemImpl(FILTERS[0], 0);
	}
}
