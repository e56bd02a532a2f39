package com.torvatro.uimodels.model.voice;

import com.torvatro.uimodels.model.home.FeedItem2;

/**
 * The results of a voice request.
 */
public interface FeedItemList
{
    int getCount();

    FeedItem2 getFirstFeedItem();

    /**
     * The item at the index; lists that hold only their first item answer null for the others.
     */
    default FeedItem2 getFeedItem(int index)
    {
        return index == 0 ? getFirstFeedItem() : null;
    }
}
