package com.torvatro.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvatro.android.utils.TivoLogger;
import com.torvatro.platform.logger.EventLogger;

/**
 * Registered by the application for connectivity and Wi-Fi broadcasts: updates the network
 * monitor the core reads and the "connection" value every logged event carries.
 */
public class NetworkStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        TivoLogger.debug("NetworkStatusReceiver", "network broadcast " + intent.getAction());
        AndroidNetworkMonitor monitor = AndroidNetworkMonitor.getInstance(context);
        monitor.refresh();
        EventLogger.setGlobalData("connection", monitor.getState());
    }
}
