package com.torvatro.uimodels.model.channel;

/**
 * The channel item as the channel model and the guide list keep it internally. It adds nothing
 * to ChannelItemModel; the model's internal arrays are typed with it.
 */
public interface ChannelItemModelInternal extends ChannelItemModel
{
}
