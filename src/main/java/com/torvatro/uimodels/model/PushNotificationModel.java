package com.torvatro.uimodels.model;

import com.torvatro.uimodels.common.FeatureModelContract;

import haxe.lang.IHxObject;

/**
 * Receives the service's push notifications for the signed-in account and hands them to its
 * listener.
 */
public interface PushNotificationModel extends IHxObject, FeatureModelContract {

    void setPushNotificationModelListener(PushNotificationModelListener listener);

    /** Not used by this model: notifications go to the PushNotificationModelListener. */
    void setListener(ModelListener listener);

    void start();

    void startUpdate();

    void stop();

    void destroy();
}
