package com.torvatro.platform.app;

import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;

import haxe.lang.Function;

/**
 * Connects the push-notification platform (FCM) with the app's handler. The handler, a function
 * of one PushNotificationEvent, is installed with the project id it expects (null handler:
 * removed). What the platform reports (configs, token, messages: onPlatformEvent) reaches the
 * handler on the core thread; the latest configs and token are kept and given to a handler
 * installed later.
 */
public final class PushNotificationManager {

    private static final String TAG = "PushNotificationManager";

    private static Function sHandler;
    private static String sProjectId;
    private static PushConfigs sConfigs;
    private static PushToken sToken;
    private static PushNotificationEvent sConfigsEvent;

    private PushNotificationManager() {
    }

    public static void setPushNotificationHandler(Function handler, String projectId) {
        PushToken token;
        PushNotificationEvent configsEvent;
        synchronized (PushNotificationManager.class) {
            sHandler = handler;
            sProjectId = handler == null ? null : projectId;
            token = sToken;
            configsEvent = sConfigsEvent;
        }
        if (handler != null && configsEvent != null) {
            onPlatformEvent(configsEvent);
        }
        if (handler != null && token != null) {
            onPlatformEvent(PushNotificationEvent.token(token));
        }
    }

    /**
     * The service's configuration for this app: kept for the platform side (getConfigs).
     */
    public static void setPushNotificationConfigs(PushConfigs configs) {
        synchronized (PushNotificationManager.class) {
            sConfigs = configs;
        }
        LogProvider.get().log(LogLevel.INFO, TAG, "Push configs set: " + configs);
    }

    public static synchronized PushConfigs getConfigs() {
        return sConfigs;
    }

    public static synchronized String getProjectId() {
        return sProjectId;
    }

    /**
     * Called by the platform side with what it learned; tokens are also remembered.
     */
    public static void onPlatformEvent(final PushNotificationEvent event) {
        final Function handler;
        synchronized (PushNotificationManager.class) {
            if (event.index == 1) {
                sToken = (PushToken) event.params[0];
            } else if (event.index == 0) {
                sConfigsEvent = event;
            }
            handler = sHandler;
        }
        if (handler == null) {
            return;
        }
        CoreThreadDispatcher.transferToCoreThread(new Function(0, 0) {
            @Override
            public Object __hx_invoke0_o() {
                Object result = handler.__hx_invoke1_o(0.0, event);
                if (result instanceof PushHandlerResult && ((PushHandlerResult) result).index != 0) {
                    LogProvider.get().log(LogLevel.WARNING, TAG, "Push event " + event + " not handled: " + result);
                }
                return null;
            }
        });
    }
}
