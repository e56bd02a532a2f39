package com.torvatro.uimodels.utils;

import com.torvatro.core.trio.MindCurrentTimeGet;

/**
 * Builds the service requests the models send.
 */
public final class GuideRequestFactory {

    private GuideRequestFactory() {
    }

    /** Asks the service for its current time (the trusted time). */
    public static MindCurrentTimeGet createTimeStampGetRequest() {
        return MindCurrentTimeGet.create();
    }
}
