package com.torvatro.uimodels.model.mobile.hydrawtw;

/**
 * One What to Watch tab: its title and its strips.
 */
public interface TabHeaderItemModel
{
    String getTitle();

    StripsModel getHydraWTWFeedListModel();
}
