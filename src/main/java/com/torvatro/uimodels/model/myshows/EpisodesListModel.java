package com.torvatro.uimodels.model.myshows;

import com.torvatro.uimodels.model.FilterListListener;
import com.torvatro.uimodels.model.ListModel;

/**
 * The episodes of a series (or of a folder) as a list; the my-shows listener hears about
 * selection for multi-delete.
 */
public interface EpisodesListModel extends ListModel
{
	MyShowsListItem getMyShowsListItem(int index, boolean fetch);

	void setMyShowsListModelListener(FilterListListener listener);
}
