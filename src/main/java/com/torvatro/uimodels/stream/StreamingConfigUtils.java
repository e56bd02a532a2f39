/*
 * Forwards each call and the URL prefix constant to StreamingUtils unchanged, so both names give
 * identical results.
 */
package com.torvatro.uimodels.stream;

import com.torvatro.core.trio.Station;
import com.torvatro.core.trio.StreamingDeviceType;
import com.torvatro.core.trio.TrioObject;

/**
 * The streaming configuration helpers of StreamingUtils, under the name the channel models use.
 */
public final class StreamingConfigUtils {
    public static final String STREAMING_URL_PREFIX = StreamingUtils.STREAMING_URL_PREFIX;

    /**
     * The class has only static members and cannot be instantiated.
     */
    private StreamingConfigUtils() {
    }

    public static boolean isEmptyConfiguration(TrioObject config) {
        return StreamingUtils.isEmptyConfiguration(config);
    }

    /**
     * The result and its null handling are those of StreamingUtils.getLinearStreamingUrl.
     */
    public static String getLinearStreamingUrl(Station station, StreamingDeviceType deviceType) {
        return StreamingUtils.getLinearStreamingUrl(station, deviceType);
    }
}
