package com.torvatro.uimodels.model.channel;

import com.torvatro.core.trio.Channel;
import com.torvatro.core.trio.Id;
import com.torvatro.shared.common.ContentDetailLevel;
import com.torvatro.uimodels.model.ThumbsModel;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.partners.PartnerInfoModel;

/**
 * One channel of the channel model as the guide, the player and the filters see it: the channel
 * data of ChannelItem plus its ids, description, position in the channel list and the models
 * built from it.
 */
public interface ChannelItemModel extends ChannelItem
{
    ContentViewModel createContentViewModel(ContentDetailLevel level);

    Channel getChannel();

    Id getChannelId();

    String getChannelIdString();

    String getDescription();

    int getLogoIndex();

    String getPartnerStationIdString();

    /** Index of this channel in its model's (filtered) channel list, or null when absent. */
    Object getPosition();

    String getShortDescription();

    String getStbChannelIdString();

    ThumbsModel getThumbsModel();

    PartnerInfoModel getVideoPartnerInfoModel();

    boolean isPayPerView();

    boolean isStreamableInInHomeMode();
}
