/*
 * Selecting a device, creating the account's devices and signing out all change the device list,
 * the selection and the queued service locations under this object's lock. Listeners, the helper,
 * the shared preferences and AppContextProvider are called outside it. createUserAccountDevices
 * builds the devices and queues those with a service location. tryNextServiceInfo then asks the
 * helper for a context at the queue head, and each onContextResponseForServiceInfo pops that head,
 * records whether it answered and moves on. Once the queue is empty or no helper is set, the
 * device listeners hear onUserAccountDevicesCreated.
 */
package com.torvatro.uimodels.model;

import com.torvatro.core.trio.AnyBody;
import com.torvatro.core.trio.BodyAuthenticateResponse;
import com.torvatro.core.trio.FeatureList;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.shared.util.AppContextProvider;
import com.torvatro.uimodels.common.PreferenceStore;
import com.torvatro.uimodels.model.channel.CloudChannelModelImpl;
import com.torvatro.uimodels.model.channel.DirectTuneModelImpl;
import com.torvatro.uimodels.model.partners.VideoPartnersModelImpl;
import com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManagerImpl;
import com.torvatro.uimodels.model.vodbrowse.VodBrowseModelImpl;
import com.torvatro.uimodels.model.setup.SignInResult;

import haxe.root.Array;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the known devices in the order they were added and the selected one; the selection is
 * also published as the shared AppContext device, and its body id is kept in the shared
 * preferences as the last selected one. After a service sign-in it creates the account's devices
 * from the bodies the service listed, opening a service context (through the helper) at each
 * body's own service location before telling the device listeners that the devices exist.
 */
public class DeviceManagerImpl implements DeviceManagerInternal {

    /**
     * Key under which storeLastSelectedBodyId writes, and getLastSelectedBodyId reads, the
     * selected device's body id.
     */
    static final String LAST_SELECTED_BODY_ID_KEY = "lastSelectedBodyId";

    /**
     * Kept in insertion order; because addDevice replaces a device with the same body id,
     * getDeviceBy finds at most one match.
     */
    private final List<Device2> devices = new ArrayList<>();
    /**
     * Null when nothing is selected; clearCurrentSelectionDeviceWithoutEvent nulls it without
     * touching AppContextProvider, which keeps the device it was last given.
     */
    private Device2 current;
    /**
     * Told onUserAccountDevicesCreated; addListener refuses null and duplicates.
     */
    private final List<DeviceListener> listeners = new ArrayList<>();
    /**
     * Kept apart from the general listeners, so only these are told deviceChangeToLocal.
     */
    private final List<DeviceListener> deviceChangeToLocalListeners = new ArrayList<>();
    /**
     * When null, tryNextServiceInfo ends the creation at once without trying any service location.
     */
    private DeviceListener serviceInfoContextHelper;
    /** Devices whose service location still has to be tried, the head one being tried now. */
    private final Deque<Device2> pendingServiceInfo = new ArrayDeque<>();
    /**
     * Stored by body id even when no known device has that id.
     */
    private final Map<String, FeatureList> featureLists = new HashMap<>();

    @Override
    public synchronized boolean hasCurrentDevice() {
        return current != null;
    }

    @Override
    public synchronized Device getCurrentDevice() {
        return current;
    }

    /**
     * The same object getCurrentDevice returns, typed as Device2.
     */
    @Override
    public synchronized Device2 getCurrentDeviceInternal() {
        return current;
    }

    @Override
    public synchronized Device2 getDeviceBy(String id) {
        // A null id returns null rather than matching a device whose body id is null.
        if (id == null) {
            return null;
        }
        for (Device2 d : devices) {
            if (id.equals(d.getBodyId())) {
                return d;
            }
        }
        return null;
    }

    @Override
    public synchronized String getCurrentDeviceBodyId() {
        // Gives an empty string, never null, when there is no selection or its body id is null.
        return current == null || current.getBodyId() == null ? "" : current.getBodyId();
    }

    @Override
    public synchronized void addDevice(Device2 device) {
        // Null and an object already in the list are ignored; a different object with the same
        // body id replaces it at the end, so devices [A(id 1), B(id 2)] plus A'(id 1) give [B,
        // A'].
        if (device != null && !devices.contains(device)) {
            Device2 same = getDeviceBy(device.getBodyId());
            if (same != null) {
                devices.remove(same);
            }
            devices.add(device);
        }
    }

    @Override
    public void setCurrentDevice(Device2 device) {
        // Only the list and field updates are locked; a null device clears the selection and is
        // still published to AppContextProvider.
        synchronized (this) {
            if (device != null) {
                addDevice(device);
            }
            current = device;
        }
        if (device != null) {
            attachModels(device);
            storeLastSelectedBodyId(device.getBodyId());
        }
        AppContextProvider.setCurrentDevice(device);
    }

    /**
     * The device's models, made once when it first becomes the current (signed-in) device; the
     * sign-in then starts them in this order through collectGlobalInfo: the persistent query
     * cache before the models that listen to it, the provisioning info, the channel models,
     * VOD browse (which reads the current device's body id) and the video partners.
     */
    private static void attachModels(Device2 device) {
        // A device that has a cache was set up on an earlier selection; returning keeps its models
        // from being rebuilt.
        if (device.getPersistentQueryCacheManager() != null) {
            return;
        }
        String bodyId = device.getBodyId();
        PersistentQueryCacheManagerImpl cache = new PersistentQueryCacheManagerImpl(bodyId);
        device.attachModel("PersistentQueryCacheManager", cache);
        device.attachModel("ProvisioningInfoModel", new ProvisioningInfoModelImpl(bodyId, null, null));
        // Gets the same cache instance attached just above, so both work from one cache.
        device.attachModel("DirectTuneModel", new DirectTuneModelImpl(bodyId, cache));
        CloudChannelModelImpl channels = new CloudChannelModelImpl(bodyId);
        device.attachModel("ChannelModel", channels);
        // One instance under both keys, so lookups through either name reach the same channel
        // state.
        device.attachModel("ChannelModelInternal", channels);
        device.attachModel("VodBrowseModel", new VodBrowseModelImpl((ModelListener2) null));
        device.attachModel("VideoPartnersModel", new VideoPartnersModelImpl(bodyId));
    }

    @Override
    public synchronized boolean hasExternalTranscoder() {
        for (Device2 d : devices) {
            // Only devices other than the selected one count; the selected device's own
            // transcoding does not.
            if (d != current && d.supportsTranscoding()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized void clearCurrentSelectionDeviceWithoutEvent() {
        // Leaves AppContextProvider and the stored body id as they were.
        current = null;
    }

    // ---- device listeners

    @Override
    public synchronized void addListener(DeviceListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public synchronized void removeListener(DeviceListener listener) {
        listeners.remove(listener);
    }

    @Override
    public synchronized void addDeviceChangeToLocalListener(DeviceListener listener) {
        if (listener != null && !deviceChangeToLocalListeners.contains(listener)) {
            deviceChangeToLocalListeners.add(listener);
        }
    }

    @Override
    public synchronized void setServiceInfoContextHelper(DeviceListener helper) {
        serviceInfoContextHelper = helper;
    }

    @Override
    public synchronized void removeServiceInfoContextHelper() {
        serviceInfoContextHelper = null;
    }

    /**
     * Snapshot taken under the lock, so the calls made on it run outside it and may change the
     * lists without breaking the loop.
     */
    private synchronized List<DeviceListener> listenersCopy(List<DeviceListener> list) {
        return new ArrayList<>(list);
    }

    // ---- the account's devices

    @Override
    public void createUserAccountDevices(BodyAuthenticateResponse response, Array<AnyBody> bodies) {
        synchronized (this) {
            // Drops a queue left from an earlier run; devices already listed stay, except those
            // replaced by a new one with the same body id.
            pendingServiceInfo.clear();
            if (bodies != null) {
                for (int i = 0; i < bodies.length; i++) {
                    AnyBody body = bodies.__get(i);
                    Device2 device = createDevice(body);
                    if (device == null) {
                        continue;
                    }
                    addDevice(device);
                    // Devices without a service location are listed but never queued, so they
                    // never get a serviceInfoReachable value.
                    if (device.getServiceInfo() != null) {
                        pendingServiceInfo.add(device);
                    }
                }
            }
        }
        // Runs outside the lock; with nothing queued it reports the creation to the listeners at
        // once.
        tryNextServiceInfo();
    }

    /** A device for a body the service listed: its id, its name and its service location. */
    private static Device2 createDevice(AnyBody body) {
        // Bodies without field 754 are skipped; that field's value, as a string, becomes the body
        // id.
        if (body == null || !body.hasField(754)) {
            return null;
        }
        String bodyId = String.valueOf(body.getField(754));
        // When field 581 is absent, the device is named by its body id.
        Object name = body.hasField(581) ? body.getField(581) : null;
        ServiceInfo serviceInfo = null;
        Object location = body.hasField(755) ? body.getField(755) : null;
        if (location instanceof TrioObject) {
            TrioObject sli = (TrioObject) location;
            Object host = sli.hasField(1933) ? sli.getField(1933) : null;
            Object port = sli.hasField(1295) ? sli.getField(1295) : null;
            // A service location is made only with a host and a numeric port, cut to an int: a
            // port of 443.0 gives 443. Otherwise serviceInfo stays null and the device is not
            // queued.
            if (host != null && port instanceof Number) {
                serviceInfo = new ServiceInfoImpl(String.valueOf(host), ((Number) port).intValue());
            }
        }
        Device2 device = new Device2(bodyId, name == null ? bodyId : String.valueOf(name), null, serviceInfo, false);
        device.attachModel("FeatureAvailabilityModel", new com.torvatro.uimodels.common.FeatureAvailabilityModelImpl());
        // The guide lists all of the device's channels until the user picks another filter.
        device.attachModel("DefaultGuideChannelFilterType", com.torvatro.uimodels.model.guide.GuideChannelFilterType.ALL_CHANNELS);
        // The device type is set only when the body carries field 67.
        if (body.hasField(67)) {
            device.setValue("deviceType", body.getField(67));
        }
        return device;
    }

    /** Asks the helper for a context at the next pending service location, or ends the creation. */
    private void tryNextServiceInfo() {
        Device2 next;
        DeviceListener helper;
        synchronized (this) {
            // The head is only peeked, so it stays queued until onContextResponseForServiceInfo
            // polls it as the device that request was for.
            next = pendingServiceInfo.peek();
            helper = serviceInfoContextHelper;
        }
        if (next != null && helper != null) {
            helper.createContextForServiceInfo(next.getServiceInfo());
            return;
        }
        // Reached when the queue is empty or no helper is set; devices still queued are dropped
        // untried and get no reachability value.
        synchronized (this) {
            pendingServiceInfo.clear();
        }
        for (DeviceListener l : listenersCopy(listeners)) {
            l.onUserAccountDevicesCreated();
        }
    }

    @Override
    public void onContextResponseForServiceInfo(boolean success) {
        synchronized (this) {
            // A response with nothing queued, for example after signOutDone cleared the queue, is
            // dropped without advancing.
            Device2 tried = pendingServiceInfo.poll();
            if (tried == null) {
                return;
            }
            // A device whose service location cannot be reached is kept, marked as not reachable.
            tried.setLanAccessible(success && tried.isLocalMode());
            // LAN access is set true only when the context succeeded and the device is in local
            // mode: a successful, non-local device gets false.
            tried.setValue("serviceInfoReachable", success);
        }
        tryNextServiceInfo();
    }

    @Override
    public void onFeatureListReady(FeatureList featureList, String bodyId) {
        Device2 device;
        synchronized (this) {
            device = getDeviceBy(bodyId);
            // A null feature list changes nothing, not even the stored lists.
            if (featureList == null) {
                return;
            }
            featureLists.put(bodyId, featureList);
        }
        // Without a matching device or field 1124, the list is stored but no device is changed.
        if (device == null || !featureList.hasField(1124)) {
            return;
        }
        device.setValue("featureList", featureList);
        Array<Object> features = featureList.getArrayField(1124);
        for (int i = 0; i < features.length; i++) {
            Object feature = features.__get(i);
            // Object entries with field 156 are named by that field; any other non-null entry,
            // including an object without it, is named by Std.string. Capabilities are only ever
            // set true here.
            if (feature instanceof TrioObject && ((TrioObject) feature).hasField(156)) {
                device.setCapability(String.valueOf(((TrioObject) feature).getField(156)), true);
            } else if (feature != null) {
                device.setCapability(haxe.root.Std.string(feature), true);
            }
        }
    }

    @Override
    public synchronized void resetNeedCheckMutiFeatureForNotSupportOnePassBox() {
        // Drops the stored feature lists; capabilities already set on devices stay.
        featureLists.clear();
    }

    @Override
    public String getLastSelectedBodyId() {
        PreferenceStore prefs = AppModels.getSharedPreferences();
        // Null when the shared preferences are missing or not ready, as well as when nothing was
        // stored.
        return prefs == null || !prefs.isReady() ? null : prefs.getString(LAST_SELECTED_BODY_ID_KEY, null);
    }

    private static void storeLastSelectedBodyId(String bodyId) {
        PreferenceStore prefs = AppModels.getSharedPreferences();
        // A null body id is not stored, so the previous value stays.
        if (prefs != null && prefs.isReady() && bodyId != null) {
            prefs.getEditor().putString(LAST_SELECTED_BODY_ID_KEY, bodyId, false).commit();
        }
    }

    @Override
    public synchronized int getDeviceCount() {
        return devices.size();
    }

    @Override
    public synchronized Device2 getDeviceAt(int index) {
        // An out-of-range index gives null instead of throwing.
        return index >= 0 && index < devices.size() ? devices.get(index) : null;
    }

    // ---- sign-in events

    @Override
    public void signInLanSuccessful(SignInResult result) {
    }

    /**
     * Sign-in outcomes leave the device list and the selection unchanged; selection comes only
     * through setCurrentDevice.
     */
    @Override
    public void signInWanSuccessful(SignInResult result) {
    }

    @Override
    public void signInServerSuccessful(SignInResult result) {
    }

    @Override
    public void signInFailed(SignInResult result) {
    }

    @Override
    public void noDvrFound() {
    }

    /** Signed out: the account's devices and the selection are gone. */
    @Override
    public void signOutDone() {
        // Listeners, the helper and the stored last body id survive sign-out.
        synchronized (this) {
            devices.clear();
            pendingServiceInfo.clear();
            featureLists.clear();
            current = null;
        }
        // Unlike clearCurrentSelectionDeviceWithoutEvent, the cleared selection is published.
        AppContextProvider.setCurrentDevice(null);
    }

    @Override
    public void onSignOutFailed() {
    }

    @Override
    public boolean onGetIsUiListener() {
        // Reports false to the caller asking whether this is a UI listener.
        return false;
    }

    @Override
    public void onLostNetwork() {
    }

    @Override
    public void onNetworkChanged() {
    }

    @Override
    public void onAirplaneMode() {
    }

    /** A reconnection that reached the selected device on the local network moves it to local. */
    @Override
    public void onReconnectingSuccessful(boolean wanConnection) {
        Device2 device;
        synchronized (this) {
            device = current;
        }
        // A WAN reconnection, no selection, or a device already in local mode sends nothing.
        if (wanConnection || device == null || device.isLocalMode()) {
            return;
        }
        for (DeviceListener l : listenersCopy(deviceChangeToLocalListeners)) {
            l.deviceChangeToLocal();
        }
    }

    /**
     * Attempt, cancel and back-off events need no device bookkeeping here.
     */
    @Override
    public void onSignInAttemptStarted() {
    }

    @Override
    public void onSignInCanceled() {
    }

    @Override
    public void onSignInBackOffAttemptStarted() {
    }

    @Override
    public void onSignInBackOffFailed(SignInResult result) {
    }
}
