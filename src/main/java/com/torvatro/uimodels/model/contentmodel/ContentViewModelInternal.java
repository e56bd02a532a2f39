package com.torvatro.uimodels.model.contentmodel;

import com.torvatro.uimodels.stream.StreamingFlowListener;

/**
 * What the watch actions read of their content view model beyond ContentViewModel: the rating
 * map the streaming checks take and the listener of the streaming flow.
 */
public interface ContentViewModelInternal extends ContentViewModel
{
    /** Rating type ("tvRating", "mpaaRating") to the content's rating of that type. */
    Object getInternalRatingTypeToLevelMap();

    StreamingFlowListener getStreamingFlowlListener();
}
