package com.torvatro.uimodels.model.myshows;

import com.torvatro.uimodels.model.FilterListListener;
import com.torvatro.uimodels.model.ListModel;
import com.torvatro.uimodels.model.SelectionMode;

/**
 * The episodes of a series (or of a folder) as a list, with multi-selection for deleting several
 * episodes; the my-shows listener hears about the selection.
 */
public interface EpisodesListModel extends ListModel
{
	MyShowsListItem getMyShowsListItem(int index, boolean fetch);

	void setMyShowsListModelListener(FilterListListener listener);

	SelectionMode getSelectionDelegate();
}
