package com.torvatro.uimodels.utils;

import com.torvatro.core.querypatterns.QueryPattern;
import com.torvatro.shared.util.AppContext;
import com.torvatro.uimodels.model.Device;

/**
 * Where the app reaches the current device: on the local network, or through the service, which
 * forwards the device's queries to it (the device's remote mind).
 */
public final class LocationUtils {

    private LocationUtils() {
    }

    /** True when there is a current device and the app reaches it on the local network. */
    public static boolean isLocal() {
        if (!AppContext.hasCurrentDevice()) {
            return false;
        }
        Device device = AppContext.get();
        return device != null && device.isLocalMode();
    }

    /** As QueryHeaderUtils.getQueryHeadersForForwardingToRemoteMind; reached locally the body answers directly. */
    public static QueryPattern getQueryHeadersForForwardingToRemoteMind(String bodyId, Device device, boolean isLocalMode) {
        return QueryHeaderUtils.getQueryHeadersForForwardingToRemoteMind(bodyId, device, isLocalMode);
    }
}
