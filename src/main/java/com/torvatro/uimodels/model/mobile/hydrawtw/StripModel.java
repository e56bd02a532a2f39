package com.torvatro.uimodels.model.mobile.hydrawtw;

import com.torvatro.uimodels.model.ListModel;

/**
 * One strip (row) of What to Watch: its cards.
 */
public interface StripModel extends ListModel
{
    FeedItemModel getFeedItemModel(int index);
}
