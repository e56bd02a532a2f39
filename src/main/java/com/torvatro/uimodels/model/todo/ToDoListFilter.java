package com.torvatro.uimodels.model.todo;

/**
 * The to-do list filters: what will record plus the conflicts, or only the conflicts.
 */
public enum ToDoListFilter
{
	WILL_RECORD_AND_CONFLICTS,
	CONFLICTS_ONLY
}
