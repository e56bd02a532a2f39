package com.torvatro.platform.app;

import haxe.lang.ParamEnum;

/**
 * What the push-notification platform reports to the app's handler: new configs (index 0),
 * a new token (index 1) or a received message (index 2); the value is params[0].
 */
public final class PushNotificationEvent extends ParamEnum {

    private static final String[] TAGS = {"configs", "token", "message"};

    private PushNotificationEvent(int index, Object value) {
        super(index, new Object[]{value});
    }

    @Override
    public String getTag() {
        return TAGS[this.index];
    }

    public static PushNotificationEvent configs(PushConfigs configs) {
        return new PushNotificationEvent(0, configs);
    }

    public static PushNotificationEvent token(PushToken token) {
        return new PushNotificationEvent(1, token);
    }

    public static PushNotificationEvent message(PushMessage message) {
        return new PushNotificationEvent(2, message);
    }
}
