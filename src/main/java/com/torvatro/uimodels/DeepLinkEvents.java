package com.torvatro.uimodels;

import com.torvatro.core.trio.Id;
import com.torvatro.platform.logger.EventLogger2;

import haxe.ds.StringMap;

/**
 * Live-log events about launching third-party apps from the client.
 */
public final class DeepLinkEvents {

    public static final String APP_LAUNCH_EVENT = "thirdPartyAppLaunch";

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
}
