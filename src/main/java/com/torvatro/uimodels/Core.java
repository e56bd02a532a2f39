package com.torvatro.uimodels;

import com.torvatro.uimodels.model.DeviceManager;
import com.torvatro.uimodels.model.HdmiModelBase;
import com.torvatro.uimodels.model.messaging.MessageListModel;
import com.torvatro.uimodels.net.NetworkScanManagerInternal;
import com.torvatro.uimodels.stream.StreamingSessionManager;

import haxe.lang.IHxObject;

import unnamed.PlatformShimLoader;

/**
 * The core as the models and screens use it: its models and managers, the trusted time and the
 * platform shims.
 */
public interface Core extends IHxObject {

    /** The process's core with its internal side (the same object as CoreImpl.getInstanceInternal()). */
    static CoreImpl getInstanceInternal() {
        return CoreImpl.getInstanceInternal();
    }

    ApplicationModel getApplicationModel();

    DeviceManager getDeviceManager();

    NetworkScanManagerInternal getNetworkScanManager();

    StreamingSessionManager getStreamingSessionManager();

    HdmiModelBase getHdmiModel();

    MessageListModel getMessageListModel();

    double getCurrentTrustedTime();

    int getDefaultTimeOffset();

    /** The platform shims the core was initialised with, null before init. */
    PlatformShimLoader get_shimLoader();
}
