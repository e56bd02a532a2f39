package com.torvatro.uimodels.model;

import com.torvatro.platform.app.PushMessage;

/**
 * Receives the push messages the push notification model accepted.
 */
public interface PushNotificationModelListener {

    void onReceived(PushMessage message);
}
