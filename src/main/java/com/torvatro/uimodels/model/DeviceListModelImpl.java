package com.torvatro.uimodels.model;

import com.torvatro.uimodels.CoreImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The account's devices, in the device manager's order, as of when this model was created. A
 * device is compatible when the app can play from it (it streams recordings by transcoding or it
 * records in the cloud).
 */
public class DeviceListModelImpl implements DeviceListModel {

    private final List<DeviceListItem> items = new ArrayList<>();

    public DeviceListModelImpl() {
        DeviceManagerInternal manager = CoreImpl.getInstanceInternal().getDeviceManagerInternal();
        for (int i = 0; i < manager.getDeviceCount(); i++) {
            Device2 device = manager.getDeviceAt(i);
            if (device != null) {
                items.add(new Item(device));
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DeviceListItem getDeviceListItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    private static final class Item implements DeviceListItem {

        private final Device2 device;

        Item(Device2 device) {
            this.device = device;
        }

        @Override
        public String getFriendlyName() {
            return device.getFriendlyName();
        }

        @Override
        public boolean isCompatible() {
            return device.supportsTranscoding() || device.supportsCloudRecordings();
        }
    }
}
