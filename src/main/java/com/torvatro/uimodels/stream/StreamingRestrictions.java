package com.torvatro.uimodels.stream;

import com.torvatro.core.trio.CloudRecording;
import com.torvatro.core.trio.StreamingDeviceType;
import com.torvatro.core.trio.StreamingRestrictionsInternal;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.Device2;

/**
 * The checks that decide whether a recording may be streamed here: the account's partner service
 * information, the streaming location and this device's type. Each returns NONE when streaming is
 * allowed, otherwise the reason it is not.
 */
public final class StreamingRestrictions {
    private StreamingRestrictions() {
    }

    private static Device2 currentDevice() {
        CoreImpl core = CoreImpl.getInstanceInternal();
        return core == null || core.getDeviceManagerInternal() == null ? null : core.getDeviceManagerInternal().getCurrentDeviceInternal();
    }

    /** Streaming needs the partner's service information of the signed-in device. */
    public static StreamErrorEnum checkStreamingRestrictedByMissingPartnerServiceInfo() {
        Device2 device = currentDevice();
        return device == null || device.getServiceInfo() == null ? StreamErrorEnum.NO_SUBSCRIPTION : StreamErrorEnum.NONE;
    }

    public static StreamingRestrictionsInternal getNpvrStreamingRestrictions(CloudRecording recording) {
        return StreamingUtils.getNpvrStreamingRestrictions(recording);
    }

    /**
     * A recording with an out-of-home restriction can only be streamed by a device allowed to
     * stream away from home. The location says where the content is streamed from.
     */
    public static StreamErrorEnum checkStreamingRestrictedByLocation(StreamingRestrictionsInternal restrictions, StreamingLocation location) {
        if (!StbStreamingRestrictions.hasOutOfHomeRestriction(restrictions)) {
            return StreamErrorEnum.NONE;
        }
        Device2 device = currentDevice();
        return device != null && device.isOohStreamingEnabled() ? StreamErrorEnum.NONE : StreamErrorEnum.IP_LINEAR_NOT_AUTHORIZED_OOH;
    }

    public static StreamErrorEnum checkStreamingRestrictedByDeviceType(StreamingRestrictionsInternal restrictions, StreamingDeviceType deviceType) {
        return StreamingRestrictionChecker.checkStreamingRestrictedByDeviceType(restrictions, deviceType);
    }
}
