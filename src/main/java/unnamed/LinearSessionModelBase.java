package unnamed;

import com.torvatro.core.trio.Channel;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.Station;
import com.torvatro.shim.net.StreamingDeviceTypes;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.stream.StreamingUtils;

import java.util.Collections;
import java.util.List;

/**
 * A live TV session of a channel: played from the IP linear URL of the channel's station (field
 * 166 of the channel names the station; the station's tuning URIs carry the URL).
 */
public abstract class LinearSessionModelBase extends AbstractSessionModel implements StreamingSessionVariantC {
    protected final Channel mChannel;

    protected LinearSessionModelBase(String tag, Channel channel) {
        super(tag);
        this.mChannel = channel;
    }

    public Channel getChannel() {
        return this.mChannel;
    }

    @Override
    protected List<String> resolveStreamingUrls(StreamErrorEnum[] sessionError) {
        CoreImpl core = CoreImpl.getInstanceInternal();
        Device2 device = core == null || core.getDeviceManagerInternal() == null ? null : core.getDeviceManagerInternal().getCurrentDeviceInternal();
        if (device == null) {
            sessionError[0] = StreamErrorEnum.IP_LINEAR_NOT_REGISTERED;
            return null;
        }
        Object stationId = this.mChannel == null ? null : this.mChannel.mFields.get(166);
        Station station = stationId == null ? null : device.getStation((Id) stationId);
        String url = StreamingUtils.getLinearStreamingUrl(station, StreamingDeviceTypes.getStreamingDeviceTypeForUi());
        if (url == null) {
            sessionError[0] = StreamErrorEnum.STREAMING_SESSION_NOT_FOUND;
            return null;
        }
        return Collections.singletonList(url);
    }
}
