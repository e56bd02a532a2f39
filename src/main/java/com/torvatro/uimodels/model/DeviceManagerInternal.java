package com.torvatro.uimodels.model;

import com.torvatro.core.trio.AnyBody;
import com.torvatro.core.trio.BodyAuthenticateResponse;
import com.torvatro.core.trio.FeatureList;
import com.torvatro.uimodels.model.setup.SignInListener;

import haxe.root.Array;

/**
 * The core's side of the device manager: the devices with their body configuration, and the
 * selection.
 */
public interface DeviceManagerInternal extends DeviceManager, SignInListener {

    Device2 getCurrentDeviceInternal();

    /** The known device with this body id (or retailer id), null when there is none. */
    Device2 getDeviceBy(String id);

    /** Body id of the selected device, "" when none is selected. */
    String getCurrentDeviceBodyId();

    void addDevice(Device2 device);

    /** True when a known device other than the selected one can transcode for it. */
    boolean hasExternalTranscoder();

    /** Selects a device (null clears the selection) and publishes it as the app's context. */
    void setCurrentDevice(Device2 device);

    /** Clears the selection without telling anyone (used while signing out). */
    void clearCurrentSelectionDeviceWithoutEvent();

    /** Device listeners (the sign-in manager) are told when the account's devices are created. */
    void addListener(DeviceListener listener);

    void removeListener(DeviceListener listener);

    /** The listener is told deviceChangeToLocal when the selected device is reached locally. */
    void addDeviceChangeToLocalListener(DeviceListener listener);

    /** Opens the service contexts at the devices' service locations while devices are created. */
    void setServiceInfoContextHelper(DeviceListener helper);

    void removeServiceInfoContextHelper();

    /**
     * Creates the devices of the bodies of a service sign-in; the listeners are told
     * onUserAccountDevicesCreated once every device's service location was tried.
     */
    void createUserAccountDevices(BodyAuthenticateResponse response, Array<AnyBody> bodies);

    /** Answer of the helper to the last createContextForServiceInfo. */
    void onContextResponseForServiceInfo(boolean success);

    /** The features of the body with this id (null when the search failed). */
    void onFeatureListReady(FeatureList featureList, String bodyId);

    /** Body id of the device the user selected last (kept across runs), null when none. */
    String getLastSelectedBodyId();

    int getDeviceCount();

    Device2 getDeviceAt(int index);

    /** Forgets the feature lists collected for the devices (on sign-out). */
    void resetNeedCheckMutiFeatureForNotSupportOnePassBox();
}
