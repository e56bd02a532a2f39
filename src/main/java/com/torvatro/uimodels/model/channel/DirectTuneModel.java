package com.torvatro.uimodels.model.channel;

import com.torvatro.core.trio.Channel;
import com.torvatro.uimodels.model.ModelListener2;

/**
 * The direct-tune instructions of the device's channels (how to tune a channel in a partner
 * app), merged into channel data on request.
 */
public interface DirectTuneModel
{
    void start();

    void stop();

    void destroy();

    void setListener(ModelListener2 listener);

    /** Adds the direct-tune network info known for the channel's station to the channel. */
    void mergeDirectTuneInfoIntoChannel(Channel channel);
}
