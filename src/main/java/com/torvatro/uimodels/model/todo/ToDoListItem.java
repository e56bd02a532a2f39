package com.torvatro.uimodels.model.todo;

import com.torvatro.uimodels.model.ListItemModel2;

/**
 * A row of the to-do list: a day header, or a scheduled recording.
 */
public interface ToDoListItem extends ListItemModel2
{
	ToDoListItemType getListItemType();

	ToDoListItemModel getToDoListItemModel();
}
