package com.torvatro.uimodels.model.contentmodel;

import com.torvatro.uimodels.stream.StreamingFlowListener;

import haxe.ds.StringMap;

/**
 * What the watch actions read of their content view model beyond ContentViewModel: the rating
 * map the streaming checks take and the listener of the streaming flow.
 */
public interface ContentViewModelInternal extends ContentViewModel
{
    /** Rating type ("tvRating", "mpaaRating") to the content's rating of that type. */
    StringMap<Object> getInternalRatingTypeToLevelMap();

    StreamingFlowListener getStreamingFlowlListener();
}
