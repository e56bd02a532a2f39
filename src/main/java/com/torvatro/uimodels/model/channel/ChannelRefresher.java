package com.torvatro.uimodels.model.channel;

/** TODO */
public class ChannelRefresher {
    public static final int TAG = 0; // TODO
}
