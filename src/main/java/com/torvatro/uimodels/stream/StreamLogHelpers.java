package com.torvatro.uimodels.stream;

import com.torvatro.core.trio.Channel;
import com.torvatro.core.trio.Station;
import com.torvatro.core.trio.StreamingRestrictionsInternal;

/**
 * Log strings of the trio objects of a streaming session, and the station restriction look-up the
 * live TV session start uses.
 */
public final class StreamLogHelpers {
    private StreamLogHelpers() {
    }

    public static String channelToLogString(Channel channel) {
        return StreamingUtils.trioToLogString(channel);
    }

    public static String stationToLogString(Station station) {
        return StreamingUtils.trioToLogString(station);
    }

    public static StreamingRestrictionsInternal getStationLinearStreamingRestrictions(Station station) {
        return StreamingUtils.getStationLinearStreamingRestrictions(station);
    }
}
