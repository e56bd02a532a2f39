package com.torvatro.uimodels.model.guide;

import com.torvatro.uimodels.model.channel.ChannelItemModel;

/**
 * Channel row built from channel data alone while the guide rows cannot be fetched (the guide
 * is not in its normal state): one empty row item across the scrollable range.
 */
public class FallbackGuideListItemModel extends EmptyCloudCoreGuideListItemModelImpl
{
    public FallbackGuideListItemModel(CloudCoreGuideListModelImpl parent, ChannelItemModel channelItemModel)
    {
        super(parent, channelItemModel);
    }
}
