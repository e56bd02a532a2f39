package com.torvatro.uimodels.model.watchvideo;

import com.torvatro.core.trio.Channel;
import com.torvatro.uimodels.model.contentmodel.ActionType;

/**
 * Runs the "watch on TV" flow of the screen: asked to tune the TV box to a channel.
 */
public interface WatchOnTvFlowListener {
    void onWatchOnTvRequested(ActionType actionType, Channel channel);
}
