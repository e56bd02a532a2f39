package com.torvatro.uimodels.model.home;

import com.torvatro.uimodels.model.ListModelListener;
import com.torvatro.uimodels.model.ModelRunningState;

/**
 * A feed list (predictions, apps, one-pass suggestions) as a list of feed items.
 */
public interface FeedItemDetail
{
    void start();

    void setListener(ListModelListener listener);

    ModelRunningState getRunningState();

    int getCount();

    /** The feed item at index, or null when not loaded (wait asks for it to be loaded). */
    Object getFeedListItem(int index, boolean wait);
}
