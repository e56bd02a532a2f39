package com.torvatro.uimodels.model.watchvideo;

import com.torvatro.platform.video.PlayerEvent;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.model.channel.ChannelItemModel;
import com.torvatro.uimodels.tracker.TivoTrackerSessionEndReason;

import haxe.root.Array;

/**
 * Helpers of the video player model about session errors and ends: which player events are
 * errors, which session flow errors stay fatal after playback has started, how an end reason is
 * logged, and the channel look-up of a live TV request.
 */
public final class SessionErrors {
    private SessionErrors() {
    }

    /** "index:NAME" of an end reason, "null" for none. */
    public static String toIndexString(TivoTrackerSessionEndReason reason) {
        return reason == null ? "null" : reason.ordinal() + ":" + reason.name();
    }

    public static boolean isErrorEvent(PlayerEvent event) {
        return event != null && event.isError();
    }

    /**
     * Errors that end the session even once playback runs: the account or device is no longer
     * allowed to stream, or the service has lost the session.
     */
    public static boolean isCriticalSessionError(StreamErrorEnum error) {
        if (error == null) {
            return false;
        }
        switch (error) {
            case IP_LINEAR_AUTHENTICATION_EXPIRED:
            case IP_LINEAR_NOT_AUTHENTICATED:
            case IP_LINEAR_NOT_AUTHORIZED:
            case IP_LINEAR_NOT_AUTHORIZED_OOH:
            case IP_LINEAR_NOT_AUTHORIZED_OUT_OF_REGION:
            case IP_LINEAR_NOT_REGISTERED:
            case IP_LINEAR_UNKNOWN_LOCATION:
            case NO_SUBSCRIPTION:
            case CHANNEL_UNSUBSCRIBED:
            case STREAMING_NOT_AUTHORISED_BY_GEO_LOCATION:
            case STREAMING_NOT_PERMITTED_BY_DEVICE_TYPE:
            case STREAMING_NOT_PERMITTED_HDMI:
            case STREAMING_ROOTED_DEVICE:
            case TOO_MANY_SESSIONS_FOR_ACCOUNT:
            case TOO_MANY_SESSIONS_FOR_RESOURCE:
            case RESTRICTED_DUE_TO_DEVICE_PARENTAL_CONTROL:
            case RESTRICTED_PARENTAL_CONTROL_LIMIT:
                return true;
            default:
                return false;
        }
    }

    /**
     * Whether a play result listener is one of the player model's own (made in this package, e.g.
     * for a retry): such requests do not wait for the network or the channel list again.
     */
    public static boolean isFamiliar(PlayResultListener listener) {
        return listener != null && listener.getClass().getName().startsWith(SessionErrors.class.getPackage().getName() + ".");
    }

    public static ChannelItemModel getChannelByNumber(Array<ChannelItemModel> channels, String channelNumber, String subChannel) {
        return ChannelLookup.getChannelByNumber(channels, channelNumber, subChannel);
    }
}
