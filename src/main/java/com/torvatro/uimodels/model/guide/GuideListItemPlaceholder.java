package com.torvatro.uimodels.model.guide;

import com.torvatro.uimodels.model.channel.ChannelItemModelInternal;

/**
 * Channel row shown while the row's grid data is not fetched yet (or the guide is not
 * connected): one empty row item for the channel.
 */
public class GuideListItemPlaceholder extends EmptyGuideListItemModelImpl
{
    public GuideListItemPlaceholder(GuideListModelImpl parent, ChannelItemModelInternal channelItemModel)
    {
        super(parent, channelItemModel);
    }
}
