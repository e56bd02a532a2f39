package com.torvatro.uimodels.stream;

import com.torvatro.core.trio.CloudRecording;
import com.torvatro.core.trio.Offer;
import com.torvatro.core.trio.Station;
import com.torvatro.core.trio.StreamingAndRecordingRules;
import com.torvatro.core.trio.StreamingDeviceType;
import com.torvatro.core.trio.StreamingRestrictionsInternal;
import com.torvatro.core.trio.StreamingRulesInternal;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.shim.stream.StreamErrorEnum;

import haxe.root.Array;

/**
 * Helpers for streaming: the linear streaming URL of a station, whether a station can be
 * streamed, the streaming restrictions of stations and recordings, and log strings.
 *
 * A station's tuning URIs (field 2023) name how it can be tuned. An IP linear URI is the
 * IP_LINEAR_TUNING_URI_PREFIX followed by the stream's URL; a CDN linear URI is the URL itself.
 * The URL starts at STREAMING_URL_PREFIX, which is also where a host change rewrites a URI.
 */
public final class StreamingUtils {
    public static final String IP_LINEAR_TUNING_URI_PREFIX = "iplinear:";
    public static final String STREAMING_URL_PREFIX = "http";

    private static final int STATION_ID = 166;
    private static final int STATION_TUNING_URIS = 2023;
    private static final int STATION_RULES = 940;
    private static final int RULES_STREAMING = 2037;
    private static final int STREAMING_LINEAR_RESTRICTIONS = 2055;
    private static final int CONFIG_SESSION_MANAGER_TYPE = 1336;

    private StreamingUtils() {
    }

    @SuppressWarnings("unchecked")
    static Array<String> tuningUris(Station station) {
        if (station == null) {
            return null;
        }
        station.mDescriptor.auditGetValue(STATION_TUNING_URIS, station.mHasCalled.exists(STATION_TUNING_URIS), station.mFields.exists(STATION_TUNING_URIS));
        return (Array<String>) station.mFields.get(STATION_TUNING_URIS);
    }

    /**
     * The URL to stream the station from: the URL of its first IP linear tuning URI, or null.
     * The device type is the one the URL is for; the same URL serves every device type here.
     */
    public static String getLinearStreamingUrl(Station station, StreamingDeviceType deviceType) {
        Array<String> uris = tuningUris(station);
        if (uris == null) {
            return null;
        }
        for (int i = 0; i < uris.length; i++) {
            String uri = uris.__get(i);
            if (uri != null && uri.startsWith(IP_LINEAR_TUNING_URI_PREFIX)) {
                int at = uri.indexOf(STREAMING_URL_PREFIX);
                if (at >= 0) {
                    return uri.substring(at);
                }
            }
        }
        return null;
    }

    public static boolean isStationIpLinearStreamable(Station station) {
        return getLinearStreamingUrl(station, null) != null;
    }

    /** A station carried on the partner's CDN: a tuning URI that is a plain streaming URL. */
    public static boolean isStationCDNLinearStreamable(Station station) {
        Array<String> uris = tuningUris(station);
        if (uris == null) {
            return false;
        }
        for (int i = 0; i < uris.length; i++) {
            String uri = uris.__get(i);
            if (uri != null && uri.startsWith(STREAMING_URL_PREFIX)) {
                return true;
            }
        }
        return false;
    }

    /** An IP linear configuration without a session manager type cannot start a session. */
    public static boolean isEmptyConfiguration(TrioObject config) {
        if (config == null) {
            return true;
        }
        config.mHasCalled.set(CONFIG_SESSION_MANAGER_TYPE, true);
        return config.mFields.get(CONFIG_SESSION_MANAGER_TYPE) == null;
    }

    /** The linear streaming restrictions of a station (its rules' streaming restrictions), or null. */
    public static StreamingRestrictionsInternal getStationLinearStreamingRestrictions(Station station) {
        if (station == null) {
            return null;
        }
        station.mDescriptor.auditGetValue(STATION_RULES, station.mHasCalled.exists(STATION_RULES), station.mFields.exists(STATION_RULES));
        return restrictionsOf((StreamingAndRecordingRules) station.mFields.get(STATION_RULES));
    }

    /** The streaming restrictions of a cloud recording: those of the rules it carries, or null. */
    public static StreamingRestrictionsInternal getNpvrStreamingRestrictions(CloudRecording recording) {
        if (recording == null) {
            return null;
        }
        haxe.lang.Iterator<Object> values = recording.mFields.iterator();
        while (values.hasNext()) {
            Object value = values.next();
            if (value instanceof StreamingAndRecordingRules) {
                return restrictionsOf((StreamingAndRecordingRules) value);
            }
        }
        return null;
    }

    static StreamingRestrictionsInternal restrictionsOf(StreamingAndRecordingRules rules) {
        if (rules == null) {
            return null;
        }
        rules.mDescriptor.auditGetValue(RULES_STREAMING, rules.mHasCalled.exists(RULES_STREAMING), rules.mFields.exists(RULES_STREAMING));
        StreamingRulesInternal streaming = (StreamingRulesInternal) rules.mFields.get(RULES_STREAMING);
        if (streaming == null) {
            return null;
        }
        streaming.mDescriptor.auditGetValue(STREAMING_LINEAR_RESTRICTIONS, streaming.mHasCalled.exists(STREAMING_LINEAR_RESTRICTIONS), streaming.mFields.exists(STREAMING_LINEAR_RESTRICTIONS));
        return (StreamingRestrictionsInternal) streaming.mFields.get(STREAMING_LINEAR_RESTRICTIONS);
    }

    /**
     * NONE when the offer can be streamed from the CDN, otherwise why not: no offer, or no IP VOD
     * configuration for it on the current device.
     */
    public static StreamErrorEnum hasCdnVodStreamingError(Offer offer) {
        return StreamingErrors.hasCdnVodStreamingError(offer);
    }

    public static String offerToLogString(Offer offer) {
        return trioToLogString(offer);
    }

    public static String cloudRecordingToLogString(CloudRecording recording) {
        return trioToLogString(recording);
    }

    public static String stationToLogString(Station station) {
        return trioToLogString(station);
    }

    /** "type{id}" of a trio object for the log (its id fields only, never titles or URLs). */
    static String trioToLogString(TrioObject object) {
        if (object == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(String.valueOf(object.get_type())).append('{');
        haxe.lang.Iterator<Integer> keys = object.mFields.keys();
        boolean first = true;
        while (keys.hasNext()) {
            int key = keys.next();
            Object value = object.mFields.get(key);
            if (value instanceof com.torvatro.core.trio.Id) {
                if (!first) {
                    sb.append(',');
                }
                sb.append(key).append('=').append(value);
                first = false;
            }
        }
        return sb.append('}').toString();
    }
}
