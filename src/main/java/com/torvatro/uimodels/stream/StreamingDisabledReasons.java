package com.torvatro.uimodels.stream;

import com.torvatro.core.trio.Channel;
import com.torvatro.core.trio.StreamingAndRecordingRules;
import com.torvatro.shim.net.StreamingDeviceTypes;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.model.Device2;

/**
 * Why a kind of streaming is not available for some content; NONE when it is.
 */
public final class StreamingDisabledReasons {
    private StreamingDisabledReasons() {
    }

    /**
     * IP linear (SODI) streaming of a channel: needs a signed-in device that supports IP linear
     * streaming, and the channel's streaming rules must not exclude this device type. The rating
     * map, movie flag and options belong to the parental checks the caller makes itself.
     */
    public static StreamErrorEnum getTivoSodiIpLinearStreamingDisabledReason(Channel channel, Device2 device, Object ratingTypeToLevelMap, boolean isMovie, Object options) {
        if (device == null) {
            return StreamErrorEnum.IP_LINEAR_NOT_REGISTERED;
        }
        if (!device.supportsIpLinearStreaming()) {
            return StreamErrorEnum.STREAMING_NOT_PERMITTED_BY_DEVICE_TYPE;
        }
        if (channel == null) {
            return StreamErrorEnum.CHANNEL_UNSUBSCRIBED;
        }
        haxe.lang.Iterator<Object> values = channel.mFields.iterator();
        while (values.hasNext()) {
            Object value = values.next();
            if (value instanceof StreamingAndRecordingRules) {
                return StreamingRestrictionChecker.checkStreamingRestrictedByDeviceType(StreamingUtils.restrictionsOf((StreamingAndRecordingRules) value),
                        StreamingDeviceTypes.getStreamingDeviceTypeForUi());
            }
        }
        return StreamErrorEnum.NONE;
    }

    /** An IP pay-per-view offer streams once rented, or while its free preview is on. */
    public static StreamErrorEnum getIpPpvStreamingDisabledReason(boolean isRented, boolean isPreviewAvailableNow) {
        return isRented || isPreviewAvailableNow ? StreamErrorEnum.NONE : StreamErrorEnum.NO_SUBSCRIPTION;
    }
}
