package com.torvatro.uimodels.model.myshows;

import com.torvatro.uimodels.model.ListItemModel2;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;

/**
 * An entry of a My Shows or episode list: opens as a content screen, and can be deleted at once
 * (without the confirmation the delete action asks for).
 */
public interface MyShowsListItem extends ListItemModel2
{
	ContentViewModel createContentViewModel(Object context);

	void expressDelete();
}
