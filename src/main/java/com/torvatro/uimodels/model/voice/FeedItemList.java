package com.torvatro.uimodels.model.voice;

import com.torvatro.uimodels.model.home.FeedItem2;

/**
 * The results of a voice request.
 */
public interface FeedItemList
{
    int getCount();

    FeedItem2 getFirstFeedItem();
}
