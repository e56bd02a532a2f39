package com.torvatro.uimodels.model.mobile.hydrawtw;

import com.torvatro.uimodels.model.home.FeedItemDetail;

/**
 * The What to Watch screen: its tabs, the predictions list, and the stack of feeds opened from
 * it (back goes to the previous one).
 */
public interface HydraWtwModel
{
    void start();

    void destroy();

    int getCount();

    TabHeaderItemModel getTabHeaderItemModel(int index);

    FeedItemDetail getPredictionsListModel();

    /** Remembers the title of the tab the user is on (for analytics and the next start). */
    void setSelectedTabTitle(String title);

    void clearFeedListModelStack();

    void onBackPressed();

    void setBackPressListener(BackPressListener listener);
}
