package com.torvatro.uimodels.model.todo;

/**
 * A to-do list row: a day header or a scheduled item.
 */
public enum ToDoListItemType
{
	DATE_HEADER,
	TODO_ITEM
}
