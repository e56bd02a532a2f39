package com.torvatro.uimodels.model.seasonpassmanager;

import com.torvatro.uimodels.model.ListItemModel2;
import com.torvatro.uimodels.model.contentmodel.ContentItemModel;

/**
 * An entry of the season pass (OnePass) list: a series, a team or a wishlist.
 */
public interface SeasonPassItem extends ContentItemModel, ListItemModel2
{
	boolean isTeam();

	SeasonPassStatusIndicator getStatusIndicator();
}
