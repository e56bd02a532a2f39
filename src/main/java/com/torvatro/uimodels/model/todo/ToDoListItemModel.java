package com.torvatro.uimodels.model.todo;

import com.torvatro.uimodels.model.contentmodel.ContentItemModel;

/**
 * A scheduled recording of the to-do list; selectable while the list is in selection mode.
 */
public interface ToDoListItemModel extends ContentItemModel
{
	boolean inSelectionMode();

	boolean isSelected();

	void setSelected(boolean selected);
}
