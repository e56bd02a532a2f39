package com.torvatro.uimodels.model.channel;

/** TODO */
public class ChannelItemModelImpl {
}
