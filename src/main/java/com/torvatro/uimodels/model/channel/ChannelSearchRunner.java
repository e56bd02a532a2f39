package com.torvatro.uimodels.model.channel;

/** TODO */
public interface ChannelSearchRunner {
}
