package com.torvatro.platform.app;

/**
 * Configuration of a push-notification service (see FcmPushConfigs).
 */
public abstract class PushConfigs {

    protected PushConfigs() {
    }
}
