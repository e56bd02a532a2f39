package com.torvatro.uimodels.model.mediaplayer;

import com.torvatro.core.trio.Channel;
import com.torvatro.shared.util.ChannelUtils;
import com.torvatro.uimodels.model.channel.ChannelItem;
import com.torvatro.uimodels.model.channel.ChannelItemModel;
import com.torvatro.uimodels.model.contentmodel.ActionListModel;
import com.torvatro.uimodels.model.contentmodel.ActionListModel2;
import com.torvatro.uimodels.model.contentmodel.ActionType;
import com.torvatro.uimodels.model.contentmodel.ContentAction;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.contentmodel.PlaybackModelListenerImpl;
import com.torvatro.uimodels.model.contentmodel.WatchIPTVOnDeviceActionImpl;
import com.torvatro.uimodels.model.watchvideo.TrickplayRestrictions;
import com.torvatro.uimodels.stream.AudioTrackList;
import com.torvatro.uimodels.stream.AudioTrackListModel;
import com.torvatro.uimodels.stream.StreamingContentType;
import com.torvatro.uimodels.stream.StreamingSessionModel;
import com.torvatro.uimodels.stream.analytics.PlaybackAnalytics;
import com.torvatro.uimodels.stream.analytics.PlaybackAnalyticsImpl;
import com.torvatro.uimodels.stream.drm.MobileDrmConfiguration;

import unnamed.GuideChannelSelection;
import unnamed.LinearSessionModelBase;

/**
 * The video player view model of a live TV channel streamed over IP (a linear session): the
 * channel's number and call sign, a timeline that is the live window the player holds, and the
 * trickplay its session's restrictions allow (all of it when the session has none). The channel
 * list of the player switches the session to another channel.
 */
public class IpLinearVideoPlayerViewModelImpl extends AbstractIpStreamingVideoPlayerViewModelImpl implements ContentSwitchVideoPlayerViewModel {
    protected Channel mChannel;
    protected final StreamingSessionModel mSession;
    /** When the session started playing the channel (device-local milliseconds). */
    protected final long mSessionStartTime;
    /** The live session's actions and playback diagnostics. */
    protected final ActionListModel2 mActions = new ActionListModel2();
    protected final PlaybackAnalyticsImpl mDiagnostics = new PlaybackAnalyticsImpl();

    public IpLinearVideoPlayerViewModelImpl(Channel channel, StreamingSessionModel session) {
        super(null, null);
        this.mChannel = channel;
        this.mSession = session;
        this.mSessionStartTime = System.currentTimeMillis();
    }

    private TrickplayRestrictions restrictions() {
        return this.mSession == null ? null : this.mSession.getTrickplayRestrictions();
    }

    @Override
    public boolean isLinear() {
        return true;
    }

    @Override
    public boolean isPausable() {
        return this.restrictions() == null || this.restrictions().isPauseAllowed();
    }

    @Override
    public boolean isSeekable() {
        return this.restrictions() == null || this.restrictions().isSeekAllowed();
    }

    @Override
    public boolean isRewindable() {
        return this.restrictions() == null || this.restrictions().isRewindAllowed();
    }

    @Override
    public boolean isFastForwardable() {
        return this.restrictions() == null || this.restrictions().isFastForwardAllowed();
    }

    @Override
    public boolean supportLinearStreaming() {
        return true;
    }

    /** The live session changes channel from the player's channel list. */
    @Override
    public boolean supportChannelChange() {
        return this.mSession instanceof LinearSessionModelBase;
    }

    @Override
    public boolean supportsContentSwitch() {
        return this.supportChannelChange();
    }

    /** Switches the live session to the channel chosen in the channel list (CHANNEL). */
    @Override
    public void notifyStreamingContentChange(StreamingContentType contentType, Object channelSelection) {
        ChannelItem item = channelSelection instanceof GuideChannelSelection ? ((GuideChannelSelection) channelSelection).getChannelItemModel() : null;
        Channel channel = item instanceof ChannelItemModel ? ((ChannelItemModel) item).getChannel() : null;
        if (contentType == StreamingContentType.CHANNEL && channel != null && this.supportChannelChange()) {
            ((LinearSessionModelBase) this.mSession).switchChannel(channel);
        }
    }

    /** The session plays the channel it switched to (a failed switch keeps the one playing): the controls name it. */
    public void onChannelSwitched(Channel channel) {
        this.mChannel = channel;
        if (this.mListener != null) {
            this.mListener.onVideoPlayerViewModelChanged(true);
        }
    }

    @Override
    public void addSocuAvailabilityChangeListener(VideoPlayerViewModelListener listener) {
    }

    @Override
    public void removeSocuAvailabilityChangeListener(VideoPlayerViewModelListener listener) {
    }

    /** A live channel plays at the live point. */
    @Override
    public boolean isCatchingUp() {
        return false;
    }

    @Override
    public boolean supportsAdaptiveBitRate() {
        return false;
    }

    @Override
    public boolean supportVideoPlayerDebugInfo() {
        return false;
    }

    @Override
    public boolean supportsVideoPlayerAudioTracks() {
        return false;
    }

    @Override
    public boolean supportsAudioTracksUsingId3() {
        return false;
    }

    @Override
    public boolean supportsAudioTracksUsingWhatsOnSearch() {
        return false;
    }

    /** Live TV is not downloaded. */
    @Override
    public boolean showDownloadOptions() {
        return false;
    }

    @Override
    public String getChannelNumber() {
        return ChannelUtils.formatChannelForDisplay(this.mChannel, false, null, null);
    }

    /** The channel's call sign, or its name when it has none. */
    @Override
    public String getChannelInfoString() {
        if (this.mChannel == null) {
            return null;
        }
        for (int field : new int[]{131, 156}) {
            if (this.mChannel.hasField(field)) {
                return String.valueOf(this.mChannel.getField(field));
            }
        }
        return null;
    }

    /** Start of the live window the player holds; the session's start until the player reports one. */
    @Override
    public long getDeviceLocalTimelineStart() {
        return this.mCachedContentEnd > 0 ? (long) this.mCachedContentStart : this.mSessionStartTime;
    }

    /** End of the live window the player holds; now until the player reports one. */
    @Override
    public long getDeviceLocalTimelineEnd() {
        return this.mCachedContentEnd > 0 ? (long) this.mCachedContentEnd : System.currentTimeMillis();
    }

    /** A channel has no requested show length. */
    @Override
    public long getRequestedShowDuration() {
        return -1;
    }

    @Override
    public long getNonSeekableStartPart() {
        return 0;
    }

    @Override
    public MobileDrmConfiguration getMobileDrmConfiguration() {
        return this.mSession == null ? null : this.mSession.getMobileDrmConfiguration();
    }

    /**
     * The live session's actions: watching the content it plays on a cast device, resuming it
     * there through the player's streaming flow, when a watch action started the session.
     */
    @Override
    public ActionListModel getActionListModel() {
        ContentViewModel content = this.mSession instanceof LinearSessionModelBase ? ((LinearSessionModelBase) this.mSession).getContentViewModel() : null;
        ContentAction cast = this.mActions.getAction(ActionType.WATCH_ON_CHROMECAST_DEVICE);
        if (content != null && this.mChannel != null && (!(cast instanceof WatchIPTVOnDeviceActionImpl)
                || ((WatchIPTVOnDeviceActionImpl) cast).mStreamingFlowListener != this.mStreamingFlowListener
                || ((WatchIPTVOnDeviceActionImpl) cast).mChannel != this.mChannel)) {
            this.mActions.addAction(ActionType.WATCH_ON_CHROMECAST_DEVICE, new WatchIPTVOnDeviceActionImpl(ActionType.WATCH_ON_CHROMECAST_DEVICE,
                    new PlaybackModelListenerImpl(null, null, null), content, this.mChannel, this.mStreamingFlowListener, this.mSession));
        }
        return this.mActions;
    }

    @Override
    public AudioTrackListModel getAudioTrackListModel() {
        return null;
    }

    @Override
    public AudioTrackList getVideoPlayerAudioTrackModel() {
        return null;
    }

    @Override
    public PlaybackAnalytics getStreamingDiagnosticsInfoModel() {
        return this.mDiagnostics;
    }
}
