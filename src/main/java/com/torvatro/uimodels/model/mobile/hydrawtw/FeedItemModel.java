package com.torvatro.uimodels.model.mobile.hydrawtw;

/**
 * One card of a What to Watch strip.
 */
public interface FeedItemModel
{
    String getTitle();

    String getSubTitle();

    String getCategoryLabel();

    String getImageUrl(int width, int height);

    boolean isSportsEvent();

    HydraWTWFeedItemType getItemType();

    /** The user chose the card. */
    void select();
}
