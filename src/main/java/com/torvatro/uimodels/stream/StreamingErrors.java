package com.torvatro.uimodels.stream;

import com.torvatro.core.trio.Offer;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.Device2;

/**
 * Streaming errors found before a session is asked for.
 */
public final class StreamingErrors {
    private StreamingErrors() {
    }

    /**
     * NONE when the offer can be streamed from the CDN: there is an offer and the signed-in
     * device has an IP VOD configuration for it.
     */
    public static StreamErrorEnum hasCdnVodStreamingError(Offer offer) {
        if (offer == null) {
            return StreamErrorEnum.IP_VOD_OFFER_CONFIG_INSTRUCTIONS_NOT_FOUND;
        }
        CoreImpl core = CoreImpl.getInstanceInternal();
        Device2 device = core == null || core.getDeviceManagerInternal() == null ? null : core.getDeviceManagerInternal().getCurrentDeviceInternal();
        if (device == null || device.getProvisioningInfo() == null || device.getProvisioningInfo().getIpVodConfiguration(offer) == null) {
            return StreamErrorEnum.IP_VOD_OFFER_CONFIG_INSTRUCTIONS_NOT_FOUND;
        }
        return StreamErrorEnum.NONE;
    }
}
