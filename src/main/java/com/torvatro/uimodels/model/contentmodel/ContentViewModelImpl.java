package com.torvatro.uimodels.model.contentmodel;

import com.torvatro.uimodels.common.ProgramTitle;
import com.torvatro.uimodels.common.TitleModel;
import com.torvatro.uimodels.model.channel.ChannelItemModel;

/**
 * Content view model of a guide cell or row without a program (EMPTY_CELL, EMPTY_ROW): only the
 * channel and the time span are known; the title is the channel's name.
 */
public class ContentViewModelImpl extends AbstractContentViewModelImpl
{
    public double mStartTime;
    public double mEndTime;
    public ChannelItemModel mChannelItemModel;

    public ContentViewModelImpl(double startTime, double endTime, ChannelItemModel channelItemModel, ContentViewModelType type)
    {
        super(null, channelItemModel, type);
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        this.mChannelItemModel = channelItemModel;
    }

    public double getStartTime()
    {
        return this.mStartTime;
    }

    public double getEndTime()
    {
        return this.mEndTime;
    }

    @Override
    public ProgramTitle getTitle()
    {
        if (this.mChannelItemModel == null)
        {
            return null;
        }
        TitleModel title = new TitleModel();
        title.setTitle(this.mChannelItemModel.getChannelName());
        return title;
    }
}
