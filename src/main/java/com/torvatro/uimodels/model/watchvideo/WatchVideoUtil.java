/*
 * Converts session error codes from the service to the stream errors the player model shows, and
 * forwards station-id channel look-ups to ChannelLookup. toStreamError uses no table. It
 * upper-cases the code's string form, tests substrings in a fixed order and returns the error for
 * the first match.
 */
package com.torvatro.uimodels.model.watchvideo;

import com.torvatro.core.trio.SessionErrorCode;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.model.channel.ChannelItemModel;
import com.torvatro.uimodels.model.channel.ChannelModel;

/**
 * Helpers of the video player model: stream errors of session error codes, channel look-up.
 */
public final class WatchVideoUtil {
    private WatchVideoUtil() {
    }

    /** The stream error to show for a session error code of the service (by the code's name). */
    public static StreamErrorEnum toStreamError(SessionErrorCode code) {
        // A missing code gives UNKNOWN_ERROR, the same result as a code that matches none of the
        // keys below.
        if (code == null) {
            return StreamErrorEnum.UNKNOWN_ERROR;
        }
        // Locale.ROOT keeps the upper-casing independent of the device language, so a lower-case
        // name such as out_of_region still matches.
        String name = code.toString().toUpperCase(java.util.Locale.ROOT);
        // Order matters because a name can contain several keys: the out-of-region and out-of-home
        // keys are tested before the plain NOT_AUTHORIZED key, so NOT_AUTHORIZED_OUT_OF_REGION
        // maps to the out-of-region error.
        if (name.contains("OUT_OF_REGION")) {
            return StreamErrorEnum.IP_LINEAR_NOT_AUTHORIZED_OUT_OF_REGION;
        }
        if (name.contains("OUT_OF_HOME")) {
            return StreamErrorEnum.IP_LINEAR_NOT_AUTHORIZED_OOH;
        }
        if (name.contains("AUTHENTICATION_EXPIRED")) {
            return StreamErrorEnum.IP_LINEAR_AUTHENTICATION_EXPIRED;
        }
        if (name.contains("NOT_AUTHENTICATED")) {
            return StreamErrorEnum.IP_LINEAR_NOT_AUTHENTICATED;
        }
        if (name.contains("NOT_AUTHORIZED")) {
            return StreamErrorEnum.IP_LINEAR_NOT_AUTHORIZED;
        }
        if (name.contains("NOT_REGISTERED")) {
            return StreamErrorEnum.IP_LINEAR_NOT_REGISTERED;
        }
        if (name.contains("UNKNOWN_LOCATION")) {
            return StreamErrorEnum.IP_LINEAR_UNKNOWN_LOCATION;
        }
        // Any name containing TOO_MANY_SESSIONS gives the account limit, whatever else it
        // contains; only TOO_MANY_STREAMS reaches the per-resource error.
        if (name.contains("TOO_MANY_SESSIONS")) {
            return StreamErrorEnum.TOO_MANY_SESSIONS_FOR_ACCOUNT;
        }
        if (name.contains("TOO_MANY_STREAMS")) {
            return StreamErrorEnum.TOO_MANY_SESSIONS_FOR_RESOURCE;
        }
        if (name.contains("SESSION_NOT_FOUND")) {
            return StreamErrorEnum.STREAMING_SESSION_NOT_FOUND;
        }
        if (name.contains("BAD_ARGUMENT")) {
            return StreamErrorEnum.SESSION_BAD_ARGUMENT;
        }
        // INTERNAL is tested last, so a name that also holds an earlier key gets that key's error;
        // for example, INTERNAL_NOT_AUTHORIZED gives IP_LINEAR_NOT_AUTHORIZED.
        if (name.contains("INTERNAL")) {
            return StreamErrorEnum.SESSION_INTERNAL_ERROR;
        }
        return StreamErrorEnum.UNKNOWN_ERROR;
    }

    /**
     * Forwards both arguments to ChannelLookup unchanged.
     */
    public static ChannelItemModel getChannelByStationId(ChannelModel channelModel, String stationId) {
        return ChannelLookup.getChannelByStationId(channelModel, stationId);
    }
}
