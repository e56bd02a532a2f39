package com.torvatro.platform.app;

/**
 * A Firebase Cloud Messaging registration token.
 */
public class FcmToken extends PushToken {

    public FcmToken(String token) {
        super(token);
    }
}
