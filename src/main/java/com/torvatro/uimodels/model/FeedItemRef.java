package com.torvatro.uimodels.model;

/**
 * A reference to a feed item (an entry of a browse or What to Watch feed) that a screen acts on.
 */
public interface FeedItemRef
{
}
