package com.torvatro.uimodels.model.todo;

/**
 * The to-do screen's side of the model: the list's content changed, or its filter did.
 */
public interface ToDoListListener
{
	void onContentUpdated();

	void onFilterChanged(ToDoListFilter filter);
}
