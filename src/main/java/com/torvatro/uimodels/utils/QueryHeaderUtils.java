package com.torvatro.uimodels.utils;

import com.torvatro.core.querypatterns.QueryPattern;
import com.torvatro.uimodels.model.Device;

/**
 * The headers (query pattern) of queries meant for one body, which the service forwards to the
 * body's remote mind when the app does not reach the body directly.
 */
public final class QueryHeaderUtils {

    private QueryHeaderUtils() {
    }

    /**
     * A query pattern naming the body (the device's own body id when bodyId is null); a query not
     * sent directly to the body (direct false) uses the service's schema version, since the
     * service forwards it.
     */
    public static QueryPattern getQueryHeadersForForwardingToRemoteMind(String bodyId, Device device, Boolean direct) {
        String id = bodyId != null ? bodyId : device == null ? null : device.getBodyId();
        QueryPattern pattern = new QueryPattern(id);
        if (direct == null || !direct) {
            pattern.useServiceVersion();
        }
        return pattern;
    }
}
