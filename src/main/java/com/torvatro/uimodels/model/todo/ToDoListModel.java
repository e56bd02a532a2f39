package com.torvatro.uimodels.model.todo;

import com.torvatro.uimodels.model.ListModel;
import com.torvatro.uimodels.model.SelectionMode;

/**
 * The to-do list (what will record), filtered, with multi-selection for cancelling recordings.
 */
public interface ToDoListModel extends ListModel
{
	ToDoListItem getToDoListItemModel(int index, boolean fetch);

	void setFilter(ToDoListFilter filter);

	SelectionMode getSelectionDelegate();
}
