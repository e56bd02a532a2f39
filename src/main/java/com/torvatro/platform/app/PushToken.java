package com.torvatro.platform.app;

/**
 * The registration token of this device at a push-notification service.
 */
public abstract class PushToken {

    public final String token;

    protected PushToken(String token) {
        this.token = token;
    }
}
