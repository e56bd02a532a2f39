package com.torvatro.uimodels.model.todo;

import com.torvatro.uimodels.model.ListModel;

/**
 * The collections (series) the account has OnePasses for.
 */
public interface SubscribedCollectionSearchListModel extends ListModel
{
}
