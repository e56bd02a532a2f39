package unnamed;

import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.trio.Channel;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.Station;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;
import com.torvatro.core.trio.mindrpc.QueryTimeoutValue;
import com.torvatro.shim.net.StreamingDeviceTypes;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.mediaplayer.IpLinearVideoPlayerViewModelImpl;
import com.torvatro.uimodels.model.mediaplayer.VideoPlayerViewModel;
import com.torvatro.uimodels.stream.StreamingContentType;
import com.torvatro.uimodels.stream.StreamingUtils;
import com.torvatro.uimodels.utils.GuideRequestFactory;

import haxe.lang.Function;
import haxe.root.Array;

import java.util.Collections;
import java.util.List;

/**
 * A live TV session of a channel: played from the IP linear URL of the channel's station (field
 * 166 of the channel names the station; the station's tuning URIs carry the URL). A station the
 * device does not hold is asked of the service with a station search before the session is
 * created.
 */
public abstract class LinearSessionModelBase extends AbstractSessionModel implements StreamingSessionVariantC {
    protected Channel mChannel;
    /** The channel's station as the station search found it, when the device has none. */
    protected Station mStation;
    protected IQueryQuestionAnswer mStationQuery;
    /** A channel switch is finding the new channel's stream. */
    protected boolean mSwitchingChannel;
    /** The content the session was started for (the offer on now), when a watch action started it. */
    protected ContentViewModel mContentViewModel;

    protected LinearSessionModelBase(String tag, Channel channel) {
        super(tag);
        this.mChannel = channel;
    }

    public Channel getChannel() {
        return this.mChannel;
    }

    public ContentViewModel getContentViewModel() {
        return this.mContentViewModel;
    }

    public void setContentViewModel(ContentViewModel contentViewModel) {
        this.mContentViewModel = contentViewModel;
    }

    private Object stationId() {
        return this.mChannel == null ? null : this.mChannel.mFields.get(166);
    }

    private Station station(Device2 device) {
        Object stationId = this.stationId();
        Station station = stationId == null ? null : device.getStation((Id) stationId);
        return station != null ? station : this.mStation;
    }

    @Override
    protected void requestStreamingUrls() {
        Device2 device = currentDevice();
        if (device == null || this.stationId() == null || this.station(device) != null) {
            super.requestStreamingUrls();
            return;
        }
        TrioObject search = GuideRequestFactory.getStationSearch(device.getBodyId(), null);
        search.setField(166, this.stationId());
        final IQueryQuestionAnswer query = QueryFactory.get_factory().createQuestionAnswer(search, this.mTag, null,
                new MindRpcChannel(Boolean.TRUE, Integer.valueOf(0), QueryTimeoutValue.STANDARD, null, null));
        this.cancelStationQuery();
        this.mStationQuery = query;
        Function done = new Function(0, 0) {
            @Override
            public Object __hx_invoke0_o() {
                LinearSessionModelBase.this.onStationSearchDone(query);
                return null;
            }
        };
        query.get_responseSignal().add(done, null);
        query.get_errorSignal().add(done, null);
        query.start(null, null);
    }

    /** The station search answered (or failed): the session is created from what it found. */
    protected void onStationSearchDone(IQueryQuestionAnswer query) {
        if (query != this.mStationQuery) {
            return;
        }
        this.mStationQuery = null;
        Object response = query.get_isError() ? null : query.get_response();
        query.destroy();
        Object stations = response instanceof TrioObject ? ((TrioObject) response).mFields.get(2024) : null;
        if (stations instanceof Array) {
            Array<?> list = (Array<?>) stations;
            for (int i = 0; i < list.length; i++) {
                Object item = list.__get(i);
                if (item instanceof Station && String.valueOf(((Station) item).mFields.get(166)).equals(String.valueOf(this.stationId()))) {
                    this.mStation = (Station) item;
                    break;
                }
            }
        }
        super.requestStreamingUrls();
    }

    private void cancelStationQuery() {
        if (this.mStationQuery != null) {
            this.mStationQuery.destroy();
            this.mStationQuery = null;
        }
    }

    @Override
    public void destroy() {
        this.cancelStationQuery();
        super.destroy();
    }

    @Override
    protected List<String> resolveStreamingUrls(StreamErrorEnum[] sessionError) {
        Device2 device = currentDevice();
        if (device == null) {
            sessionError[0] = StreamErrorEnum.IP_LINEAR_NOT_REGISTERED;
            return null;
        }
        Station station = this.station(device);
        if (station == null) {
            sessionError[0] = StreamErrorEnum.STATION_NOT_FOUND;
            return null;
        }
        String url = StreamingUtils.getLinearStreamingUrl(station, StreamingDeviceTypes.getStreamingDeviceTypeForUi());
        if (url == null) {
            sessionError[0] = StreamErrorEnum.STREAMING_SESSION_NOT_FOUND;
            return null;
        }
        return Collections.singletonList(url);
    }

    /**
     * Switches the session to another channel (the player's channel list): the player lets go of
     * the stream, the channel's stream is found and the player plays it.
     */
    public void switchChannel(Channel channel) {
        this.cancelStationQuery();
        if (this.mFlowListener != null) {
            this.mFlowListener.onContentSwitchStarted(StreamingContentType.CHANNEL);
        }
        if (this.mModelListener != null) {
            this.mModelListener.onStreamingSessionReleased();
        }
        this.mChannel = channel;
        this.mStation = null;
        this.mSwitchingChannel = true;
        this.requestStreamingUrls();
    }

    @Override
    protected void onStreamingUrlsResolved(List<String> urls, StreamErrorEnum error) {
        if (!this.mSwitchingChannel) {
            super.onStreamingUrlsResolved(urls, error);
            return;
        }
        this.mSwitchingChannel = false;
        if (urls == null || urls.isEmpty()) {
            if (this.mFlowListener != null) {
                this.mFlowListener.onChannelChangeFailed(error);
            }
            return;
        }
        this.mUrls.clear();
        this.mUrls.addAll(urls);
        if (this.mVideoPlayerViewModel instanceof IpLinearVideoPlayerViewModelImpl) {
            ((IpLinearVideoPlayerViewModelImpl) this.mVideoPlayerViewModel).onChannelSwitched(this.mChannel);
        }
        if (this.mModelListener != null) {
            this.mModelListener.onStreamingSessionModelReady();
        }
        if (this.mFlowListener != null) {
            this.mFlowListener.onContentSwitched(StreamingContentType.CHANNEL);
        }
    }

    /** Live TV plays with the channel's view model. */
    @Override
    protected VideoPlayerViewModel createVideoPlayerViewModel() {
        return new IpLinearVideoPlayerViewModelImpl(this.mChannel, this);
    }
}
