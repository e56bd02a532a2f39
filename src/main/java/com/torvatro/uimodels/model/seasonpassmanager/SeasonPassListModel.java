package com.torvatro.uimodels.model.seasonpassmanager;

import com.torvatro.uimodels.model.ListModel;

/**
 * The account's OnePasses (season passes), teams and wishlists, in priority order.
 */
public interface SeasonPassListModel extends ListModel
{
}
