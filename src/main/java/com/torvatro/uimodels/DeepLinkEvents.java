package com.torvatro.uimodels;

import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.TrioHelpers;
import com.torvatro.core.trio.ViewBroadcast;
import com.torvatro.core.trio.ViewSource;
import com.torvatro.platform.logger.EventLogger2;

import haxe.ds.StringMap;

/**
 * Live-log events about launching third-party apps from the client.
 */
public final class DeepLinkEvents {

    public static final String APP_LAUNCH_EVENT = "thirdPartyAppLaunch";
    public static final String VIEW_EVENT = "deepLinkView";

    private DeepLinkEvents() {
    }

    /** Logs that appId is being launched, with the session and request it belongs to. */
    public static void createAndSendAppLaunchEvent(String appId, Id sessionId, Id requestId) {
        StringMap<String> values = new StringMap<>();
        values.set("appId", appId == null ? "" : appId);
        if (sessionId != null && sessionId.mValue != null) {
            values.set("sessionId", sessionId.mValue);
        }
        if (requestId != null && requestId.mValue != null) {
            values.set("requestId", requestId.mValue);
        }
        EventLogger2.logEvent(APP_LAUNCH_EVENT, values);
    }

    /**
     * Logs that the user watches something through a deep link (e.g. a partner app channel):
     * where from (source), what (the Trio view object as JSON), the position in seconds and
     * whether the viewing starts (false: it ends).
     */
    public static void createAndSendDeepLinkViewEvent(int positionSeconds, ViewSource source, ViewBroadcast what, boolean isStart) {
        StringMap<String> values = new StringMap<>();
        if (source != null) {
            values.set("viewSource", TrioHelpers.enumWireName(source));
        }
        if (what != null) {
            values.set("viewWhat", what.toJsonString(null));
        }
        values.set("position", String.valueOf(positionSeconds));
        values.set("isStart", String.valueOf(isStart));
        EventLogger2.logEvent(VIEW_EVENT, values);
    }
}
