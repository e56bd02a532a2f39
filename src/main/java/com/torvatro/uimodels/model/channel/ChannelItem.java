/*
 * View of one channel for the UI. It gives identity strings such as call sign, number, station id,
 * affiliate and a logo URL for a given width and height. It also gives flags for entitlement,
 * subscription, favorite, streaming, recording and reception, plus the source type, stream
 * playability and resolution. It links to a view model and an action list, and accepts action,
 * model-change and watch-on-TV listeners.
 */
package com.torvatro.uimodels.model.channel;

import com.torvatro.shared.util.ResolutionType;
import com.torvatro.uimodels.model.ModelChangeListener;
import com.torvatro.uimodels.model.contentmodel.ActionListModel;
import com.torvatro.uimodels.model.home.ActionListener;
import com.torvatro.uimodels.model.watchvideo.WatchOnTvFlowListener;

import haxe.lang.IHxObject;

public interface ChannelItem extends IHxObject
{
    ActionListModel getActionListModel();

    String getChannelAffiliate();

    String getChannelCallSign();

    String getChannelItemModelIdentifier();

    /**
     * Logo URL for the requested width and height.
     */
    String getChannelLogoUrl(int width, int height);

    String getChannelName();

    String getChannelNumberString();

    ChannelGeneralSourceType getChannelSourceType();

    ChannelViewModel getChannelViewModel();

    String getPreferredQualityChannelIdString();

    ResolutionType getResolutionType();

    String getStationIdString();

    StreamChannelPlayability getStreamPlayability();

    boolean hasNotRecordableDecoration();

    boolean hasStreamingDecoration();

    boolean isAllChannels();

    boolean isChannelSubscribed();

    boolean isEmergencyAlertInterruptProhibited();

    boolean isEntitled();

    /**
     * Comparison between two channel items, separate from Java equals.
     */
    boolean isEqual(ChannelItem other);

    boolean isFavorite();

    boolean isJump();

    boolean isPartnerAppLaunchable();

    boolean isReceived();

    boolean isRecordable();

    boolean isStreamable();

    boolean isTivoPlus();

    boolean isWatchableOn3rdPartyApps();

    /**
     * Stores the channel number; the only member here that neither returns data nor sets a
     * listener.
     */
    void persistChannelNumber();

    void setActionListener(ActionListener actionListener);

    void setModelChangeListener(ModelChangeListener listener);

    void setWatchOnTvFlowListener(WatchOnTvFlowListener listener);
}
