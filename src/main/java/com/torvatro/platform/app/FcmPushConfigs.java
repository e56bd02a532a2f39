/*
 * Holds the three values a Firebase Cloud Messaging client needs from the service, fixed at
 * construction and passed around as PushConfigs.
 */
package com.torvatro.platform.app;

/**
 * Firebase Cloud Messaging configuration as the service returns it.
 */
public class FcmPushConfigs extends PushConfigs {

    public final String applicationId;
    public final String apiKey;
    public final String projectId;

    public FcmPushConfigs(String applicationId, String apiKey, String projectId) {
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.projectId = projectId;
    }

    @Override
    public String toString() {
        // apiKey is left out, so logging the configs does not print it.
        return "FcmPushConfigs(" + this.applicationId + ", " + this.projectId + ")";
    }
}
