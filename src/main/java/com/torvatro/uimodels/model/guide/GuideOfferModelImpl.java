package com.torvatro.uimodels.model.guide;

import com.torvatro.core.trio.Offer;
import com.torvatro.shared.common.ContentDetailLevel;
import com.torvatro.uimodels.model.SeasonInfo;
import com.torvatro.uimodels.model.channel.ChannelItemModel;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;

import unnamed.GuideProgramModel;

/**
 * An offer as the guide screens show it (a channel row's programme, or a line of a channel's
 * schedule): the guide row item of the offer, with the date of its day when it is the first
 * offer of that day in a schedule.
 */
public class GuideOfferModelImpl extends GuideRowItemModelImpl implements GuideProgramModel
{
    /** Start of the day (milliseconds) shown above this offer, or NaN for none. */
    public double mHeaderDate = Double.NaN;

    public GuideOfferModelImpl(Offer offer, int index, ChannelItemModel channel)
    {
        super(offer, index, 0.0, channel, null);
    }

    /** The full content model of the offer (an empty cell without one). */
    @Override
    public ContentViewModel createContentViewModel()
    {
        return createContentViewModel(ContentDetailLevel.ACTIONS);
    }

    @Override
    public SeasonInfo getSeasonInfoOrNull()
    {
        return hasSeasonInfo() ? getSeasonInfo() : null;
    }

    @Override
    public boolean isPpv()
    {
        return isPayPerView();
    }

    @Override
    public boolean hasDisplayHeaderDate()
    {
        return !Double.isNaN(this.mHeaderDate);
    }

    @Override
    public double getDisplayHeaderDate()
    {
        return this.mHeaderDate;
    }
}
