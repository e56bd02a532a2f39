package com.torvatro.uimodels.model.todo;

import com.torvatro.uimodels.model.ListModel;

/**
 * The cloud DVR's scheduled recordings.
 */
public interface CloudToDoListModel extends ListModel
{
}
