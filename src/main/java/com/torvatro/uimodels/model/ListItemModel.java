package com.torvatro.uimodels.model;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

/**
 * Base of the items a ListModelBaseImpl creates: the item's index in the list and the data it
 * was made from. onAddData gives the item new data (null when the item is only told to refresh
 * from the data it has).
 */
public class ListItemModel extends HxObject implements ListItemModel2
{
	public int mIndex;

	public Object mData;

	public ListItemModel()
	{
		super();
	}

	public ListItemModel(EmptyObject empty)
	{
		super(empty);
	}

	public void onAddData(Object data)
	{
		if (data != null)
		{
			this.mData = data;
		}
	}
}
