package com.torvatro.uimodels.model.contentmodel;

import com.torvatro.uimodels.model.ModelListener2;

/**
 * Told of a content view model's life: started, ready, error (from ModelListener2), changed,
 * an update in progress, and the content deleted.
 */
public interface ContentModelListener extends ModelListener2
{
    void onModelChanged();

    void onModelUpdateInProgress();

    void onContentDeleted();

    /** Time went by: what depends on the time (live, progress) may need redrawing. */
    default void onTimeUpdate()
    {
    }
}
