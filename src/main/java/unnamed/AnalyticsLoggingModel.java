package unnamed;

import com.torvatro.platform.logger.AnalyticsLogger;

import haxe.ds.StringMap;

/**
 * Logs the app's analytics events that have a fixed shape (received push notifications).
 */
public class AnalyticsLoggingModel {

    public static final String PUSH_NOTIFICATION_EVENT = "pushNotificationReceived";

    /** A push notification arrived: its transport ids, sender and kind; absent values are left out. */
    public void logPushNotification(String transportMessageId, String transportMessageType, String senderApplicationName,
            String senderOriginRequestId, String messageId, String transportToken, String transportProjectId,
            String notificationType) {
        StringMap<String> values = new StringMap<String>();
        put(values, "transportMessageId", transportMessageId);
        put(values, "transportMessageType", transportMessageType);
        put(values, "senderApplicationName", senderApplicationName);
        put(values, "senderOriginRequestId", senderOriginRequestId);
        put(values, "messageId", messageId);
        put(values, "transportToken", transportToken);
        put(values, "transportProjectId", transportProjectId);
        put(values, "notificationType", notificationType);
        AnalyticsLogger.logEvent(PUSH_NOTIFICATION_EVENT, values);
    }

    private static void put(StringMap<String> values, String key, String value) {
        if (value != null) {
            values.set(key, value);
        }
    }
}
