/*
 * Refreshes the shared side-loading settings model when the downloading-settings-changed broadcast
 * arrives; it ignores every other action.
 */
package com.torvatro.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvatro.uimodels.model.AppModels;

public class DownloadingServiceBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.torvatro.android.intent.action.DownloadingSettingsChanged")) {
            AppModels.getSideLoadingManager().refreshSideLoadingSettingsModel();
        }
    }
}
