package com.torvatro.uimodels.model.channel;

import com.torvatro.shared.util.ResolutionType;
import com.torvatro.uimodels.model.ThumbsModel;
import com.torvatro.uimodels.model.contentmodel.ActionListModel;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.home.ActionListener;
import com.torvatro.uimodels.model.watchvideo.WatchOnTvFlowListener;

/**
 * What a channel cell or channel info screen shows of one channel: names, number, logo,
 * decorations, flags, its actions and the content now on it.
 */
public interface ChannelViewModel
{
    ActionListModel getActionListModel();

    String getChannelAffiliate();

    String getChannelCallSign();

    /** URL of the channel logo at the given size in pixels, or null without a logo. */
    String getChannelLogoUrl(int width, int height);

    String getChannelName();

    String getChannelNumber();

    ChannelGeneralSourceType getChannelSourceType();

    ContentViewModel getContentViewModel();

    String getDescription();

    ResolutionType getResolutionType();

    String getShortDescription();

    ThumbsModel getThumbsModel();

    boolean hasNotRecordableDecoration();

    boolean hasStreamingDecoration();

    boolean isEntitled();

    boolean isFavorite();

    boolean isJump();

    boolean isReceived();

    boolean isRecordable();

    void setActionListener(ActionListener actionListener);

    void setWatchOnTvFlowListener(WatchOnTvFlowListener listener);
}
