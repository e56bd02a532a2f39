package com.torvatro.uimodels.model;

import com.torvatro.core.ds.ItemId;
import com.torvatro.uimodels.model.myshows.OnePassViewType;

import haxe.lang.IHxObject;

/**
 * What the user last did in a collection (series): which episode list was open and which item
 * was selected, stored with the service so that reopening the collection lands there again.
 */
public interface CollectionActivityModel extends IHxObject
{
	void setListener(ModelListener2 listener);

	void start();

	void stop();

	void destroy();

	OnePassViewType getActiveListType();

	void setViewType(OnePassViewType viewType);

	ItemId getObjectIdToSelect();

	int getSelectedSeasonOrYear(OnePassViewType viewType);
}
